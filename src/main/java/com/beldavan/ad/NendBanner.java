/*
 * Provides a nend banner. loadCustom creates a NendAdView and reports load success at once without
 * fetching anything. showCustom calls loadAd, which is where the ad is requested.
 */
package com.beldavan.ad;

import android.view.Gravity;
import android.view.View;

import com.unity3d.player.UnityPlayer;

import net.nend.android.NendAdView;

public class NendBanner extends AdBannerBase
{
    private NendAdView view = null;

    @Override
    protected boolean closeCustom()
    {
        // Clears only the children and the field, without detaching the view from its parent. It
        // returns true when there is nothing to close.
        if (view != null)
        {
            try
            {
                view.removeAllViews();
                view = null;
            }
            catch(Exception e)
            {
                return false;
            }
        }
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
        // params[0] must parse as the integer spot id and params[1] is the API key; for example
        // "123" becomes spot 123. A non-numeric spot id or an empty key returns null.
        if (params == null || params.length < 2)
            return null;

        final String apiKey = params[1];

        if (apiKey == null || apiKey.length() <= 0)
            return null;

        int spotId = 0;
        try
        {
            spotId = Integer.parseInt(params[0]);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }

        onLoadStart();
        view = new NendAdView(UnityPlayer.currentActivity, spotId, apiKey);
        view.setGravity(Gravity.CENTER_HORIZONTAL);
        onLoadSuccess();

        return view;
    }

    @Override
    protected boolean showCustom()
    {
        if (view == null)
            return false;

        try
        {
            view.loadAd();
        }
        catch(Exception e)
        {
            return false;
        }
        return true;
    }
}
