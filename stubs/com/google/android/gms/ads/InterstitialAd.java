// Stand-in for Google Mobile Ads' interstitial: it loads when it has an ad unit id, and a show
// after a successful load reports that the ad opened and that the user closed it.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd
{
	private AdListener listener;
	private String adUnitId;
	private boolean loaded = false;

	public InterstitialAd(Context context)
	{
	}

	public void setAdListener(AdListener listener)
	{
		this.listener = listener;
	}

	public void setAdUnitId(String adUnitId)
	{
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request)
	{
		// A missing id fails here; the real one throws.
		final boolean filled = adUnitId != null && adUnitId.length() > 0;
		AdRequest.answer(() -> {
			loaded = filled;
			if (filled)
				listener.onAdLoaded();
			else
				listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
		});
	}

	public boolean isLoaded()
	{
		return loaded;
	}

	public void show()
	{
		if (!loaded)
			return;
		loaded = false;
		AdRequest.answer(() -> {
			listener.onAdOpened();
			listener.onAdClosed();
		});
	}
}
