/*
 * Loads and shows a full-screen interstitial through the Google Mobile Ads SDK for the
 * AdInterstitialBase callbacks. loadCustom takes the ad unit id from the first base parameter,
 * builds a fresh InterstitialAd on the current Unity activity, wires its listener to the base
 * callbacks and starts the request. showCustom displays the ad only once the SDK reports it
 * loaded. The SDK listener, not the calls here, reports load success, opening, leaving the app and
 * closing, so those callbacks arrive after loadCustom and showCustom have returned.
 */
package com.beldavan.ad;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.player.UnityPlayer;

public class AdMobInterstitial extends AdInterstitialBase
{
    /**
     * Null until a load runs with a non-empty id, and each such load replaces it; showCustom
     * treats null as a show failure.
     */
    private InterstitialAd interstitialAd = null;

    @Override
    protected void loadCustom()
    {
        Log.i("AdMobInterstitial.loadCustom", "AdMobInterstitial.loadCustom");

        final String[] params = getParamsToArray();

        // With no parameters or no Unity activity the method returns without firing any load
        // callback.
        if (params == null || params.length <= 0 || UnityPlayer.currentActivity == null) return;

        final String adUnitId = params[0];

        if (adUnitId != null && adUnitId.length() > 0)
        {
            interstitialAd = new InterstitialAd(UnityPlayer.currentActivity);
            interstitialAd.setAdUnitId(adUnitId);

            // Each SDK event goes to one base callback: opened to onShowSuccess, left app to
            // onLeaveApplication, loaded to onLoadSuccess, failed to onLoadFailure, closed to
            // onCloseSuccess. Each callback reports only while the field is non-null.
            interstitialAd.setAdListener(new AdListener()
            {
                @Override
                public void onAdOpened()
                {
                    if (interstitialAd != null)
                    {
                        Log.i("AdMobInterstitial.loadCustom.interstitialAd.setAdListener.onAdLoaded", "onAdOpened");
                        onShowSuccess();
                    }
                }

                @Override
                public void onAdLeftApplication()
                {
                    if (interstitialAd != null)
                    {
                        Log.i("AdMobInterstitial.loadCustom.interstitialAd.setAdListener.onAdLoaded", "onAdLeftApplication");
                        onLeaveApplication();
                    }
                }

                @Override
                public void onAdLoaded()
                {
                    if (interstitialAd != null)
                    {
                        Log.i("AdMobInterstitial.loadCustom.interstitialAd.setAdListener.onAdLoaded", "onAdLoaded");
                        onLoadSuccess();
                    }
                }

                @Override
                public void onAdFailedToLoad(int errorCode)
                {
                    if (interstitialAd != null)
                    {
                        Log.i("AdMobInterstitial.loadCustom.interstitialAd.setAdListener.onAdFailedToLoad", "errorCode : " + errorCode);
                        onLoadFailure();
                    }
                }

                @Override
                public void onAdClosed()
                {
                    if (interstitialAd != null)
                    {
                        Log.i("AdMobInterstitial.loadCustom.interstitialAd.setAdListener.onAdLoaded", "onAdClosed");
                        onCloseSuccess();
                    }
                }
            });

            AdRequest request = new AdRequest.Builder().build();
            interstitialAd.loadAd(request);
        }
        else
        {
            Log.i("AdMobInterstitial.loadCustom.adUnitId", "NULL");
            onLoadFailure();
        }
    }

    @Override
    protected void showCustom()
    {
        Log.i("AdMobInterstitial.showCustom", "AdMobInterstitial.showCustom");

        // Show is attempted only when an ad exists and isLoaded is true; otherwise, including
        // while a request is still in flight, onShowFailure fires at once. onShowStart comes
        // before show, and onAdOpened in the listener reports onShowSuccess afterwards.
        if (interstitialAd == null)
        {
            onShowFailure();
        }
        else if (interstitialAd != null && interstitialAd.isLoaded())
        {
            onShowStart();
            interstitialAd.show();
        }
        else
        {
            onShowFailure();
        }
    }
}
