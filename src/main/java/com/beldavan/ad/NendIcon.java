/*
 * Shows a single nend icon ad. loadCustom builds a one-icon NendAdIconLayout with no title and no
 * spacing, showCustom requests the ad, and closeCustom detaches the layout and drops it.
 */
package com.beldavan.ad;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import com.unity3d.player.UnityPlayer;

import net.nend.android.NendAdIconLayout;

public class NendIcon extends AdIconBase
{
    private NendAdIconLayout view = null;

    @Override
    protected boolean closeCustom()
    {
        if (view == null)
            return false;

        view.removeAllViews();
        AdUtility.removeView(view);
        view = null;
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
        // params[0] must parse as the integer spot id and params[1] is the API key. A bad id or an
        // empty key returns null.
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

        int iconCount = 1;
        view = new NendAdIconLayout(UnityPlayer.currentActivity, spotId, apiKey, iconCount);
        view.setTitleVisible(false);
        view.setIconSpaceEnabled(false);
        view.setGravity(Gravity.CENTER);

        return view;
    }

    @Override
    protected boolean showCustom()
    {
        if (view == null)
            return false;

        // The background is black only during the loadAd call and is transparent once this method
        // returns.
        view.setBackgroundColor(Color.BLACK);
        view.loadAd();
        view.setBackgroundColor(Color.TRANSPARENT);
        return true;
    }
}
