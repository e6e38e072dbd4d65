/*
 * Shows ads inside an AlertDialog. load drops any earlier view on the UI thread and asks the
 * subclass for a new one, which counts as ready only once onLoadSuccess fires. show builds a
 * dialog from up to three button specs. If the ad has loaded, it moves the view into a reusable
 * LinearLayout set as the dialog's content; otherwise it discards the view and shows the dialog
 * alone. A button sends its own Unity message and then calls close, while cancelling only calls
 * close.
 */
package com.beldavan.ad;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.unity3d.player.UnityPlayer;

public abstract class AdDialogBase extends AdBase {
    /**
     * Replaced on each show; setViewInDialog(View) uses the latest one.
     */
    private AlertDialog alertDialog = null;
    private View view = null;
    /**
     * Created lazily and reused across dialogs as the content container.
     */
    private LinearLayout parent = null;
    /**
     * True only between onLoadSuccess and the next removeView; show relies on it to decide whether
     * to insert the view.
     */
    private boolean isLoaded = false;

    /**
     * Returns null when there is no activity, when building throws, or when all three button
     * titles are null or empty, so a text-only dialog is never produced.
     */
    private AlertDialog createDialog(final int iconId, final String title, final String message, final String positiveTitle, final String positiveGameObject, final String positiveMethodName, final String positiveParam, final String neutralTitle, final String neutralGameObject, final String neutralMethodName, final String neutralParam, final String negativeTitle, final String negativeGameObject, final String negativeMethodName, final String negativeParam) {
        AlertDialog alertDialog = null;

        if (UnityPlayer.currentActivity != null) {
            try {
                boolean hasButton = false;
                AlertDialog.Builder builder = new AlertDialog.Builder(UnityPlayer.currentActivity);
                // Cancelable, so back or an outside touch goes through the cancel listener to
                // close.
                builder.setCancelable(true);

                // An icon id of zero or below means no icon.
                if (iconId > 0)
                    builder.setIcon(iconId);

                if (title != null && title.length() > 0)
                    builder.setTitle(title);
                if (message != null && message.length() > 0)
                    builder.setMessage(message);

                if (positiveTitle != null && positiveTitle.length() > 0) {
                    hasButton = true;
                    builder.setPositiveButton(positiveTitle, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            UnityPlayer.UnitySendMessage(positiveGameObject, positiveMethodName, positiveParam);
                            close();
                        }
                    });
                }
                if (neutralTitle != null && neutralTitle.length() > 0) {
                    hasButton = true;
                    builder.setNeutralButton(neutralTitle, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            UnityPlayer.UnitySendMessage(neutralGameObject, neutralMethodName, neutralParam);
                            close();
                        }
                    });
                }
                if (negativeTitle != null && negativeTitle.length() > 0) {
                    hasButton = true;
                    builder.setNegativeButton(negativeTitle, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            UnityPlayer.UnitySendMessage(negativeGameObject, negativeMethodName, negativeParam);
                            close();
                        }
                    });
                }
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        close();
                    }
                });

                // Without a button the result stays null, and show then does nothing and sends no
                // events.
                if (hasButton)
                    alertDialog = builder.create();
            } catch (Exception e) { e.printStackTrace(); }
        }

        return alertDialog;
    }

    private LinearLayout createParent() {
        if (parent == null) {
            parent = new LinearLayout(UnityPlayer.currentActivity);
            parent.setLayoutParams(AdUtility.MATCH_WRAP);
        }
        return parent;
    }

    /**
     * A null view argument keeps the stored view.
     */
    private void setViewInDialog(final View view, final AlertDialog dialog) {
        if (view != null)
            this.view = view;

        if (UnityPlayer.currentActivity != null) {
            if (dialog != null) {
                // ダイアログにViewを設定
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;

                // Each new dialog gets the container, taken out of the earlier dialog first.
                parent = createParent();
                AdUtility.removeView(parent);
                dialog.setView(parent);

                // The stored view is read before removeAd empties the container, then added back
                // once, so it never appears twice.
                View localView = this.view;
                removeAd();
                if (localView != null) {
                    int color = AdUtility.getViewBackgroundColor(localView);
                    localView.setBackgroundColor(Color.BLACK);
                    parent.addView(localView);
                    AdUtility.reloadView(parent);
                    localView.setBackgroundColor(color);
                    localView.setLayoutParams(layoutParams);
                }
            }
        }
    }

    /**
     * Only raises the close events; it neither dismisses the dialog nor removes the view.
     */
    public void close() {
        try {
            onCloseStart();
            onCloseSuccess();
        } catch (Exception e) {
            e.printStackTrace();
            onCloseFailure();
        }
    }


    protected abstract View loadCustom(String... params);

    public void load(final String gameObjectName, final String id, final String params) {
		super.load(gameObjectName, id);
        if (UnityPlayer.currentActivity != null) {
            try {
                UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            // Clears the old view and isLoaded before the subclass builds a new
                            // one; readiness then comes only from a later onLoadSuccess.
                            removeView();

                            // Split with limit -1 so that trailing empty fields are kept. With no
                            // params, loadCustom gets a zero-length array.
                            if (params != null && params.length() > 0)
                                view = loadCustom(params.split(AdUtility.Split, -1));
                            else
                                view = loadCustom();
                        }catch (Exception e) { e.printStackTrace(); onLoadFailure(); }
                    }
                });
            } catch (Exception e) {
                // An exception while posting is only printed; no failure event is sent.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onLoadSuccess() {
        super.onLoadSuccess();
        isLoaded = true;
    }

    /**
     * Leaves the container empty, creating it first if none exists yet.
     */
    protected void removeAd() {
        if (parent == null) {
            parent = createParent();
            parent.addView(view);
        }
        parent.removeAllViews();
        parent.removeAllViewsInLayout();
    }

    /**
     * After this, show presents the dialog without an ad until the next load succeeds.
     */
    protected void removeView() {
        AdUtility.removeView(view);
        view = null;
        isLoaded = false;
    }

    /**
     * Before any show, the dialog is null and only the view is stored.
     */
    protected void setViewInDialog(View view) {
        setViewInDialog(view, alertDialog);
    }

    public void show(final int iconId, final String title, final String message, final String positiveTitle, final String positiveGameObject, final String positiveMethodName, final String positiveParam, final String neutralTitle, final String neutralGameObject, final String neutralMethodName, final String neutralParam, final String negativeTitle, final String negativeGameObject, final String negativeMethodName, final String negativeParam) {
        if (UnityPlayer.currentActivity != null) {
            try {
                UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            alertDialog = createDialog(iconId, title, message, positiveTitle, positiveGameObject, positiveMethodName, positiveParam, neutralTitle, neutralGameObject, neutralMethodName, neutralParam, negativeTitle, negativeGameObject, negativeMethodName, negativeParam);
                            if (alertDialog != null) {
                                // A view still loading when show runs is discarded here.
                                if(isLoaded)
                                    setViewInDialog(view, alertDialog);
                                else
                                    removeView();

                                // The start and success events bracket the dialog's own show call.
                                onShowStart();
                                alertDialog.show();
                                onShowSuccess();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            onShowFailure();
                        }
                    }
                });
            } catch (Exception e) { e.printStackTrace(); onShowFailure(); }
        }
    }
}
