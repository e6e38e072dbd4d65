/*
 * Places banner ads over the Unity activity. load builds the subclass's view into a nested layout
 * inside a shared RelativeLayout, show lets the subclass display it and refreshes that container,
 * and close tears it down. Each step is posted to the UI thread, and exceptions there become
 * AdBase failure events. show refreshes parent, which only load creates, so load comes first.
 */
package com.beldavan.ad;

import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.unity3d.player.UnityPlayer;

public abstract class AdBannerBase extends AdBase {
	protected RelativeLayout parent = null;
	protected RelativeLayout child = null;
	/**
	 * Set by a successful show and cleared by each load, so a second show is only logged until the
	 * next load; close leaves it as it is.
	 */
	private boolean isShow = false;

	/**
	 * Drops the previous banner layout so that repeated loads do not stack views in parent.
	 */
	private void removeChild(){
		if (child != null) {
			child.setVisibility(View.INVISIBLE);
			parent.removeView(child);
			child = null;
		}
	}

	protected abstract boolean closeCustom();
	
	public void close() {
		if (UnityPlayer.currentActivity != null) {
			try {
				UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
					public void run() {
						try {
							closeCustom();
							// The child goes with parent's views. parent is cleared only when
							// AdUtility.removeView reports success, so a failed removal keeps it
							// for reuse by the next load.
							if (parent != null) {
								parent.removeAllViews();
								child = null;
								if (AdUtility.removeView(parent))
									parent = null;
							}
						} catch (Exception e) { e.printStackTrace(); onCloseFailure(); }
					}
				});
			} catch (Exception e) { e.printStackTrace(); onCloseFailure(); }
		}
	}

	protected abstract View loadCustom(int x, int y, int width, int height, String... params);

	public void load(final String gameObjectName, final String id, final int x, final int y, final int width, final int height, final String params) {
		super.load(gameObjectName, id);
		if (UnityPlayer.currentActivity != null) {
			try {
				UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
					public void run() {
						try {
							View view;
							// The -1 limit keeps trailing empty fields. A null or empty string is
							// passed as a one-element varargs array holding that value.
							if (params != null && params.length() > 0)
								view = loadCustom(x, y, width, height, params.split(AdUtility.Split, -1));
							else
								view = loadCustom(x, y, width, height, params);
							// The old child is removed only after loadCustom returns, so an
							// exception there leaves the previous banner in place.
							removeChild();
							if(parent == null)
								parent = AdUtility.getRelativeLayout();
							RelativeLayout relLayout = new RelativeLayout(UnityPlayer.currentActivity);
							// width and height act as right and bottom edges: x=10 and width=330
							// give a 320 px wide box with a 10 px left margin.
							RelativeLayout.LayoutParams relLayoutParams = new RelativeLayout.LayoutParams(width - x, height - y);
							relLayoutParams.setMargins(x, y, 0, 0);
							LinearLayout lilayout = new LinearLayout(UnityPlayer.currentActivity);
							// MATCH is a shared static object, so this gravity applies everywhere
							// it is used.
							AdUtility.MATCH.gravity = Gravity.CENTER;
							lilayout.setLayoutParams(AdUtility.MATCH);
							lilayout.setGravity(Gravity.CENTER);
							view.setLayoutParams(AdUtility.MATCH);
							// The view is black only while being attached; its own colour is
							// restored right after.
							int color = AdUtility.getViewBackgroundColor(view);
							view.setBackgroundColor(Color.BLACK);
							lilayout.addView(view, AdUtility.MATCH);
							view.setBackgroundColor(color);
							relLayout.addView(lilayout);
							child = relLayout;
							parent.addView(child, relLayoutParams);
							isShow = false;
						} catch (Exception e) { e.printStackTrace(); onLoadFailure(); }
					}
				});
			} catch (Exception e) { e.printStackTrace(); onLoadFailure(); }
		}
	}

	protected abstract boolean showCustom();

	public void show() {
		if (UnityPlayer.currentActivity != null) {
			if (isShow)
                Log.i("AdBannerBase.show", "すでに表示済み");
			else {
				try {
					UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
						public void run() {
							try {
								if(showCustom()) {
									AdUtility.reloadView(parent);
									isShow = true;
								}
							} catch (Exception e) { e.printStackTrace(); onShowFailure(); }
						}
					});
				} catch (Exception e) { e.printStackTrace(); onShowFailure(); }
			}
		}
	}
}
