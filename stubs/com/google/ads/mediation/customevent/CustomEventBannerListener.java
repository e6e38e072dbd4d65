// Stand-in for the AdMob mediation API: receives the banner view that a custom event made, or its failure.
package com.google.ads.mediation.customevent;

import android.view.View;

public interface CustomEventBannerListener
{
	void onReceivedAd(View view);

	void onFailedToReceiveAd();
}
