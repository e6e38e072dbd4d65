// Stand-in for Google Mobile Ads' banner view: an empty layout of its AdSize that loads when it
// has an ad unit id and fails without one.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout
{
	private AdListener listener;
	private String adUnitId;

	public AdView(Context context)
	{
		super(context);
	}

	public void setAdListener(AdListener listener)
	{
		this.listener = listener;
	}

	public void setAdUnitId(String adUnitId)
	{
		this.adUnitId = adUnitId;
	}

	public void setAdSize(AdSize size)
	{
		float density = getResources().getDisplayMetrics().density;
		setMinimumWidth(Math.max(0, (int) (size.width * density)));
		setMinimumHeight((int) (size.height * density));
	}

	public void loadAd(AdRequest request)
	{
		// A missing id fails asynchronously here; the library's AdView throws instead.
		final boolean filled = adUnitId != null && adUnitId.length() > 0;
		AdRequest.answer(() -> {
			if (filled)
				listener.onAdLoaded();
			else
				listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
		});
	}
}
