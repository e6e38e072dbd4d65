// Stand-in for Nend's banner view: an empty layout that receives an ad, later on the main thread,
// when it has a spot id and an API key, and fails without them.
package net.nend.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

public class NendAdView extends RelativeLayout
{
	private final int spotId;
	private final String apiKey;
	private NendAdListener listener;

	public NendAdView(Context context, int spotId, String apiKey)
	{
		super(context);
		this.spotId = spotId;
		this.apiKey = apiKey;
	}

	public void setListener(NendAdListener listener)
	{
		this.listener = listener;
	}

	public void loadAd()
	{
		final boolean filled = NendAdInterstitial.isValid(spotId, apiKey);
		// Nothing is drawn, unlike Nend's view.
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener == null)
				return;
			if (filled)
				listener.onReceiveAd(this);
			else
				listener.onFailedToReceiveAd(this);
		});
	}
}
