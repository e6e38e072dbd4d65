/*
 * Runs interstitial ads, with readiness polled from background threads. load posts the subclass's
 * loadCustom to the UI thread, then a thread checks every 30 ms until onLoadSuccess sets isLoad or
 * timeOut seconds pass. show starts a second poller that waits for both limit seconds and isLoad,
 * then posts showCustom. isLoad is volatile because UI callbacks write it while the pollers read
 * it.
 */
package com.beldavan.ad;

import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.util.Calendar;

public abstract class AdInterstitialBase extends AdBase {
    private volatile boolean isLoad = false;
    /**
     * Shared by both pollers. An automatic show after load keeps this value, so its limit and
     * timeout count from the start of the load.
     */
    private long start = 0;
    /**
     * Stored only when load goes ahead; subclasses read it through getParamsToArray.
     */
    private String params = "";

    /**
     * Returns null for a null or empty string; limit -1 keeps trailing empty fields.
     */
    protected String[] getParamsToArray() {
        String[] result = null;
        if (params != null && params.length() > 0)
            result = params.split(AdUtility.Split, -1);
        return result;
    }

    protected abstract void loadCustom();

    public void load(final String gameObjectName, final String id, final boolean load, final boolean progress, final float limit, final float timeOut, final String params) {
		Log.i("AdInterstitialBase.load.", "load");
        super.load(gameObjectName, id);
        // With no activity or no network, failure is reported at once and params stay unchanged.
        if (UnityPlayer.currentActivity != null && isConnected()) {
            this.params = params;
            // Cleared here too, as the posted onLoadStart may run after the polling thread starts.
            isLoad = false;
            try {
                UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        onLoadStart();
                        loadCustom();
                    }
                });
                start = Calendar.getInstance().getTimeInMillis();
                Thread thread = new Thread() {
                    public void run() {
                        setProgress(progress);
                        for (; ; ) {
                            long now = Calendar.getInstance().getTimeInMillis();
                            // Elapsed seconds: 2500 ms gives 2.5, which fails a timeOut of 2.0
                            // unless the ad is already loaded.
                            float sec = (now - start) / 1000.0F;
                            if (isLoad) {
                                // The automatic show passes isFirst false, so limit 3 with the ad
                                // ready after 1 s shows it about 3 s after the load began.
                                if (load)
                                    show(false, progress, limit, timeOut);
                                return;
                            }
                            // A timeOut of 0 fails on the first pass unless the ad is already
                            // loaded.
                            if (timeOut <= sec) {
                                onLoadFailure();
                                return;
                            }
                            try {
                                Thread.sleep(30);
                            } catch (InterruptedException e) {
                                // An interrupted wait counts as a load failure.
                                onLoadFailure();
                                return;
                            }
                        }
                    }
                };
                thread.start();
            } catch (Exception e) {
                // An exception here is only printed; no failure event is sent.
                e.printStackTrace();
            }
        } else
            onLoadFailure();
    }

    @Override
    public void onClickAd() {
        super.onClickAd();
    }

    @Override
    public void onCloseFailure() {
        super.onCloseFailure();
        setProgress(false);
    }

    @Override
    public void onCloseStart() {
        super.onCloseStart();
        setProgress(false);
    }

    @Override
    public void onCloseSuccess() {
        super.onCloseSuccess();
        setProgress(false);
    }

    @Override
    public void onLeaveApplication() {
        super.onLeaveApplication();
    }

    @Override
    public void onLoadFailure() {
        // Clearing the flag keeps a waiting show poller from displaying the ad, so it runs until
        // its timeout.
        isLoad = false;
        super.onLoadFailure();
        setProgress(false);
    }

    @Override
    public void onLoadStart() {
        isLoad = false;
        super.onLoadStart();
    }

    @Override
    public void onLoadSuccess() {
        isLoad = true;
        super.onLoadSuccess();
    }

    @Override
    public void onReturnFromAd() {
        super.onReturnFromAd();
    }

    @Override
    public void onShowFailure() {
        super.onShowFailure();
        setProgress(false);
    }

    @Override
    public void onShowStart() {
        super.onShowStart();
    }

    @Override
    public void onShowSuccess() {
        super.onShowSuccess();
        setProgress(false);
    }

    /**
     * Returns its argument unchanged.
     */
    protected boolean setProgress(boolean progress) {
        if (progress)
            ProgressDialog.show();
        else
            ProgressDialog.close();
        return progress;
    }

    protected abstract void showCustom();

    /**
     * isFirst restarts the clock. For example, show(true, 2, 10) shows no sooner than 2 s after
     * the call and fails if the ad is not loaded by 10 s.
     */
    private void show(boolean isFirst, final boolean progress, final float limit, final float timeOut) {
        if (UnityPlayer.currentActivity != null && isConnected()) {

            if (isFirst)
                start = Calendar.getInstance().getTimeInMillis();

            try {
                Thread thread = new Thread() {
                    public void run() {
                        setProgress(progress);
                        for (; ; ) {
                            long now = Calendar.getInstance().getTimeInMillis();
                            float sec = (now - start) / 1000.0F;
                            // Both conditions must hold, and the timeout is checked only
                            // otherwise: limit 5 with timeOut 3 never shows and fails at 3 s.
                            if (limit <= sec && isLoad) {
                                UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                                    public void run() {
                                        onShowStart();
                                        showCustom();
                                    }
                                });
                                return;
                            } else if (timeOut <= sec) {
                                // A timeout while waiting to show is reported as a load failure,
                                // not a show failure.
                                onLoadFailure();
                                return;
                            } else {
                                try {
                                    Thread.sleep(30);
                                } catch (InterruptedException e) {
                                    onLoadFailure();
                                    return;
                                }
                            }
                        }
                    }
                };
                thread.start();
            } catch (Exception e) {
                onLoadFailure();
            }
        } else {
            // With no activity or no network, the progress dialog is closed and a show failure is
            // sent.
            setProgress(false);
            onShowFailure();
        }
    }

    /**
     * secStandby is the minimum wait before display; secTimeOut is the maximum, both in seconds
     * from this call.
     */
    public void show(final boolean isProgress, final float secStandby, final float secTimeOut) {
        show(true, isProgress, secStandby, secTimeOut);
    }
}
