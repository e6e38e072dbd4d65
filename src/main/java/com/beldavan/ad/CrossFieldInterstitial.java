/*
 * Treats an interstitial as a URL opened in an external app. Loading only stores the first
 * parameter as the URL and reports success at once; showing fires a VIEW intent for it.
 */
package com.beldavan.ad;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class CrossFieldInterstitial extends AdInterstitialBase {

	protected String url = "";

	@Override
	protected void loadCustom() {

		Log.i("CrossFieldInterstitial.loadCustom",
				"CrossFieldInterstitial.loadCustom");

		// Cleared first so that a failed load leaves nothing for showCustom to open.
		url = null;

		final String[] params = getParamsToArray();

		if (params == null || params.length <= 0 || params[0].length() <= 0
				|| UnityPlayer.currentActivity == null) {
			onLoadFailure();
		} else {
			url = params[0];
			onLoadSuccess();
		}
	}

	@Override
	protected void showCustom() {

		Log.i("CrossFieldInterstitial.showCustom",
				"CrossFieldInterstitial.showCustom");

		if (UnityPlayer.currentActivity == null || url == null
				|| url.length() <= 0) {
			onShowFailure();
		}
		else
		{
			try
			{
				Uri uri = Uri.parse(url);
				Intent i = new Intent(Intent.ACTION_VIEW, uri);
				UnityPlayer.currentActivity.startActivity(i);
				// The external app takes over the screen, so show success, close start and close
				// success are reported one after another.
				onShowSuccess();
				onCloseStart();
				onCloseSuccess();
			}
			catch(Exception e)
			{
				// No app opens the URL.
				e.printStackTrace();
				onShowFailure();
			}
		}
	}
}
