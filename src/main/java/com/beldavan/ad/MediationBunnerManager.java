/*
 * Manages a Google Mobile Ads banner. loadCustom builds an AdView for the ad unit id in the first
 * parameter, starts the request and returns the view hidden. showCustom makes it visible, and
 * closeCustom detaches it and drops it. Load results, leaving the app and ad close events reach
 * the base through the SDK listener.
 */
package com.beldavan.ad;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.unity3d.player.UnityPlayer;

public class MediationBunnerManager extends AdBannerBase
{
    private AdView view = null;
    /**
     * Set only by loadCustom; showCustom returns false while it is null.
     */
    private AdRequest request = null;

    @Override
    protected boolean closeCustom()
    {
        if (view == null)
            return false;

        // Children are removed and the view is detached from its parent before the field is
        // cleared, so the next load starts with a new AdView.
        onCloseStart();
        view.removeAllViews();
        AdUtility.removeView(view);
        view = null;
        onCloseSuccess();
        return true;
    }

    @Override
    protected View loadCustom(
            int x,
            int y,
            int width,
            int height,
            String... params)
    {
        if (params == null || params.length < 1 || params[0] == null || params[0].length() <= 0 || UnityPlayer.currentActivity == null)
        {
            return null;
        }

        final String adUnitId = params[0];
        request = new AdRequest.Builder().build();

        view = new AdView(UnityPlayer.currentActivity);
        view.setAdListener(new AdListener()
        {
            @Override
            public void onAdOpened() {}

            @Override
            public void onAdLeftApplication()
            {
                onLeaveApplication();
            }

            @Override
            public void onAdLoaded()
            {
                onLoadSuccess();
            }

            @Override
            public void onAdFailedToLoad(int errorCode)
            {
                onLoadFailure();
                Log.i("com.beldavan.ad.MediationManager.loadExecute.view.setAdListener.onAdFailedToLoad", "errorCode : " + errorCode);
            }

            @Override
            public void onAdClosed()
            {
                onCloseSuccess();
            }
        });

        view.setAdUnitId(adUnitId);
        view.setAdSize(AdSize.BANNER);

        onLoadStart();
        view.loadAd(request);
        // INVISIBLE keeps the banner in the layout while it loads, unlike GONE; showCustom later
        // only changes the visibility.
        view.setVisibility(View.INVISIBLE);

        return view;
    }

    @Override
    protected boolean showCustom()
    {
        if (view == null || request == null)
            return false;

        onShowStart();
        view.setVisibility(View.VISIBLE);
        onShowSuccess();
        return true;
    }
}
