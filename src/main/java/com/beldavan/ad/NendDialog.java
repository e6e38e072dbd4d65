/*
 * Loads a nend ad view for a dialog. loadCustom parses the spot id and API key, attaches a
 * listener and starts loading at once, returning the view before any result. When the ad arrives
 * the listener reports success, centers the view and walks its view tree to resize ViewSwitcher
 * descendants. Dismiss and click events go to the base as return and click callbacks.
 */
package com.beldavan.ad;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewSwitcher;

import com.unity3d.player.UnityPlayer;

import net.nend.android.NendAdListener;
import net.nend.android.NendAdView;

public class NendDialog extends AdDialogBase
{
    /**
     * Walks the tree depth first. Each ViewSwitcher whose parent is a RelativeLayout or
     * LinearLayout gets match-parent params of the parent's own type, since a parent expects its
     * own LayoutParams subclass; other parents are left alone. Errors in that step are printed,
     * and the walk still descends into the children of any ViewGroup.
     */
    void adjustLayoutViewSwitcher(View view)
    {
        if (view == null)
            return;

        try
        {
            if (view instanceof ViewSwitcher)
            {
                ViewGroup viewParent = (ViewGroup) view.getParent();

                if (viewParent != null)
                {
                    ViewGroup.LayoutParams layoutParamsDefault = null;

                    if (viewParent instanceof RelativeLayout)
                    {
                        layoutParamsDefault = new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT);
                    }
                    else if (viewParent instanceof LinearLayout)
                    {
                        layoutParamsDefault = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT);
                    }

                    if (layoutParamsDefault != null)
                        view.setLayoutParams(layoutParamsDefault);
                }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        if (view instanceof ViewGroup)
        {
            ViewGroup rootViewGroup = (ViewGroup)view;

            // The child count is read once; the loop only changes layout params, which leaves the
            // count the same.
            int childCount = rootViewGroup.getChildCount();
            for (int idx = 0; idx < childCount; idx++)
            {
                View childView = rootViewGroup.getChildAt(idx);
                adjustLayoutViewSwitcher(childView);
            }
        }
    }

    @Override
    protected View loadCustom(final String... params)
    {
        // Unlike the banner and icon loaders, this one also needs a current Unity activity before
        // it creates the view.
        if (params == null || params.length < 2 || UnityPlayer.currentActivity == null)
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

        final NendAdView nendAdView = new NendAdView(UnityPlayer.currentActivity, spotId, apiKey);

        nendAdView.setListener(new NendAdListener() {
            @Override
            public void onReceiveAd(NendAdView adView)
            {
                onLoadSuccess();
                nendAdView.setGravity(Gravity.CENTER);
                // The layout is adjusted for each received ad, after onLoadSuccess has been
                // reported.
                adjustLayoutViewSwitcher(nendAdView);
            }
            @Override
            public void onFailedToReceiveAd(NendAdView adView)
            {
                onLoadFailure();
            }
            @Override
            public void onDismissScreen(NendAdView adView)
            {
                onReturnFromAd();
            }
            @Override
            public void onClick(NendAdView adView)
            {
                onClickAd();
            }
        });
        onLoadStart();
        nendAdView.loadAd();

        return nendAdView;
    }
}
