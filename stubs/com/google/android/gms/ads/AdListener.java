// Stand-in for Google Mobile Ads: the events that AdView and InterstitialAd report.
package com.google.android.gms.ads;

/**
 * This stub is an interface; the library's AdListener is an abstract class.
 */
public interface AdListener
{
	void onAdClosed();

	void onAdFailedToLoad(int errorCode);

	void onAdLeftApplication();

	void onAdLoaded();

	void onAdOpened();
}
