/*
 * Supplies a Google Mobile Ads AdView to the dialog base. loadCustom expects at least two fields,
 * the ad unit id and a Size code. It builds the view, connects the ad listener to the AdBase
 * events and starts the request. It returns null when fields are missing, there is no activity,
 * the id is empty or setup throws. The dialog's loaded flag is set only when onAdLoaded fires
 * later.
 */
package com.beldavan.ad;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.unity3d.player.UnityPlayer;

public class AdMobDialog extends AdDialogBase {
    /**
     * Integer codes read from params[1], each mapped to the AdSize of the same name.
     */
    public static class Size {
        public static final int BANNER = 0;
        public static final int MEDIUM_RECTANGLE = 1;
        public static final int FULL_BANNER = 2;
        public static final int LEADERBOARD = 3;
        public static final int SMART_BANNER = 4;
    }

    @Override
    protected View loadCustom(String... params) {
        AdView view = null;
        if (params != null && params.length >= 2) {
            Activity activity = UnityPlayer.currentActivity;
            if (activity != null) {
                String id = params[0];
                // A number outside 0 to 4, such as "7", keeps BANNER. A non-number such as "x"
                // makes parseInt throw, which selects MEDIUM_RECTANGLE.
                AdSize size = AdSize.BANNER;
                if (id != null && id.length() > 0) {
                    try {
                        switch (Integer.parseInt(params[1])) {
                            case Size.BANNER:
                                size = AdSize.BANNER;
                                break;
                            case Size.MEDIUM_RECTANGLE:
                                size = AdSize.MEDIUM_RECTANGLE;
                                break;
                            case Size.FULL_BANNER:
                                size = AdSize.FULL_BANNER;
                                break;
                            case Size.LEADERBOARD:
                                size = AdSize.LEADERBOARD;
                                break;
                            case Size.SMART_BANNER:
                                size = AdSize.SMART_BANNER;
                                break;
                        }
                    } catch (Exception e) {
                        // The size fallback differs from the default used for out-of-range
                        // numbers.
                        e.printStackTrace();
                        size = AdSize.MEDIUM_RECTANGLE;
                    }

                    try {
                        view = new AdView(activity);
                        view.setAdListener(new AdListener() {
                            public void onAdClosed() {
                            };

                            // Failure leaves isLoaded false, so the dialog shows without this
                            // view.
                            public void onAdFailedToLoad(final int errorCode) {
                                Log.i("com.beldavan.ad.AdMobDialog.loadExecute.view.setAdListener.onAdFailedToLoad", "errorCode : " + String.valueOf(errorCode));
                                onLoadFailure();
                            };

                            public void onAdLeftApplication() {
                                onLeaveApplication();
                            };

                            public void onAdLoaded() {
                                Log.i("com.beldavan.ad.AdMobDialog.loadExecute.view.setAdListener.onAdLoaded", "onAdLoaded");
                                onLoadSuccess();
                            };

                            public void onAdOpened() {
                            }
                        });
                        // The view is returned before loading completes; readiness arrives only
                        // through the listener.
                        view.setAdUnitId(id);
                        view.setAdSize(size);
                        view.setLayoutParams(AdUtility.WRAP);
                        int color = AdUtility.getViewBackgroundColor(view);
                        view.setBackgroundColor(Color.BLACK);
                        onLoadStart();
                        view.loadAd(new AdRequest.Builder().build());
                        view.setBackgroundColor(color);
                    } catch (Exception e) {
                        // Any setup exception reports a load failure and returns null.
                        e.printStackTrace();
                        onLoadFailure();
                        view = null;
                    }
                }
            }
        }
        return view;
    }
}
