/*
 * Supplies an Adlantis banner to the legacy Google Ads custom-event mediation. The server
 * parameter is parsed as comma-separated key and value pairs, the PublisherID entry configures an
 * AdlantisView, and the view goes back through the listener. Any exception is printed and reported
 * as onFailedToReceiveAd.
 */
package com.beldavan.ad;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBanner;
import com.google.ads.mediation.customevent.CustomEventBannerListener;
import com.unity3d.player.UnityPlayer;

import java.util.Map;

import jp.adlantis.android.AdlantisView;

public class AdlantisMediation implements CustomEventBanner
{
    /**
     * Created on the first successful request. Later requests return this same view with its first
     * publisher ID, and destroy leaves it in place.
     */
    private AdlantisView adView;

    @Override
    public void destroy()
    {
    }

    @Override
    public void requestBannerAd(
            final CustomEventBannerListener listener,
            final Activity activity,
            final String label,
            final String serverParameter,
            final AdSize adSize,
            final MediationAdRequest request,
            final Object customEventExtra)
    {
        try
        {
            Map<String, String> map = AdUtility.stringToMap(serverParameter);
            if (map == null
                    || !map.containsKey(Key.PublisherID.name())
                    || AdUtility.isNullEmpty(Key.PublisherID.name()))
            {
                listener.onFailedToReceiveAd();
                return;
            }

            if (adView == null)
            {
                adView = new AdlantisView(UnityPlayer.currentActivity);
                adView.setPublisherID(map.get(Key.PublisherID.name()));

                // Weight 1.0 with match-parent sizes lets the view fill a LinearLayout parent.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        1.0f);

                adView.setLayoutParams(params);
                adView.setGravity(Gravity.CENTER);
                adView.setBackgroundColor(Color.TRANSPARENT);
            }

            listener.onReceivedAd(adView);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            listener.onFailedToReceiveAd();
        }
    }

    public enum Key
    {
        PublisherID,
    }
}
