/*
 * Drives a Google Mobile Ads interstitial for the AdInterstitialBase callbacks. Each load reads
 * the ad unit id from the first base parameter, creates a new InterstitialAd on the current Unity
 * activity, registers a listener that forwards SDK events to the base, and starts the request.
 * showCustom can display the ad only after the SDK has finished loading it. Reports of success,
 * closing and leaving the app come back later through the listener.
 */
package com.beldavan.ad;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.player.UnityPlayer;

public class MediationInterstitialManager extends AdInterstitialBase
{
    /**
     * Null until a load runs with a non-empty id, and each such load replaces it. The listener
     * callbacks report only while it is non-null.
     */
    private InterstitialAd interstitialAd = null;

    @Override
    protected void loadCustom()
    {
        Log.i("MediationInterstitialManager.loadCustom.", "loadCustom");

        final String[] params = getParamsToArray();

        // Missing parameters or a missing activity end the load with no callback.
        if (params == null || params.length <= 0 || UnityPlayer.currentActivity == null)
        {
            return;
        }

        final String adUnitId = params[0];

        // A null or empty id is reported as a load failure at once, with no request sent.
        if (adUnitId != null && adUnitId.length() > 0)
        {
            interstitialAd = new InterstitialAd(UnityPlayer.currentActivity);
            interstitialAd.setAdUnitId(adUnitId);

            interstitialAd.setAdListener(new AdListener()
            {
                @Override
                public void onAdOpened()
                {
                    if (interstitialAd != null)
                    {
                        Log.i("MediationInterstitialManager.loadCustom.interstitialAd.setAdListener.onAdLoaded", "onAdOpened");
                        onShowSuccess();
                    }
                }

                @Override
                public void onAdLeftApplication()
                {
                    if (interstitialAd != null)
                    {
                        Log.i("MediationInterstitialManager.loadCustom.interstitialAd.setAdListener.onAdLoaded", "onAdLeftApplication");
                        onLeaveApplication();
                    }
                }

                @Override
                public void onAdLoaded()
                {
                    if (interstitialAd != null)
                    {
                        Log.i("MediationInterstitialManager.loadCustom.interstitialAd.setAdListener.onAdLoaded", "onAdLoaded");
                        onLoadSuccess();
                    }
                }

                @Override
                public void onAdFailedToLoad(int errorCode)
                {
                    if (interstitialAd != null)
                    {
                        Log.i("MediationInterstitialManager.loadCustom.interstitialAd.setAdListener.onAdFailedToLoad", "errorCode : " + errorCode);
                        onLoadFailure();
                    }
                }

                @Override
                public void onAdClosed()
                {
                    if (interstitialAd != null)
                    {
                        Log.i("MediationInterstitialManager.loadCustom.interstitialAd.setAdListener.onAdLoaded", "onAdClosed");
                        onCloseSuccess();
                    }
                }
            });

            AdRequest request = new AdRequest.Builder().build();
            interstitialAd.loadAd(request);
        }
        else
        {
            Log.i("MediationInterstitialManager.loadCustom.adUnitId", "NULL");
            onLoadFailure();
        }
    }

    @Override
    protected void showCustom()
    {
        // A null ad, or one whose request has not finished so that isLoaded is false, fails at
        // once. Otherwise onShowStart fires before show, and onAdOpened later reports success.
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
