/*
 * Runs the plug-in's banners, dialogs, interstitials, progress dialog, analytics and attribution
 * callback in one scripted session and prints what comes back, as the Unity game would see it.
 * Each section loads, then waits through await for the named message where the answer comes later
 * on the main looper, then shows and closes. print then drains the new "Unity" and "Analytics" log
 * lines. All sections share the Activity set up by UnityTestBase, and the last one sets and clears
 * the static AppsFlyerLib.ˏॱ listener.
 */
package com.appsflyer;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.beldavan.ad.AdMobDialog;
import com.beldavan.ad.AdMobInterstitial;
import com.beldavan.ad.AdlantisMediation;
import com.beldavan.ad.CrossFieldInterstitial;
import com.beldavan.ad.MediationBunnerManager;
import com.beldavan.ad.MediationInterstitialManager;
import com.beldavan.ad.NendBanner;
import com.beldavan.ad.NendDialog;
import com.beldavan.ad.NendIcon;
import com.beldavan.ad.NendInterstitial;
import com.beldavan.ad.ProgressDialog;
import com.beldavan.ad.UnityTestBase;
import com.beldavan.analytics.AnalyticsManager;
import com.google.ads.mediation.customevent.CustomEventBannerListener;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The start: plays the Unity game's part and prints what the plug-in hands back. It is no test
 * of the suite; run it with `mvn -q test -Dtest=GameExample`. It sits in com.appsflyer because
 * the attribution callback, which the attribution SDK creates, is package-private there.
 */
public class GameExample extends UnityTestBase
{
	/**
	 * Index of the first log line not yet printed; it only grows, so each print shows just the
	 * lines logged since the previous call.
	 */
	private int printed = 0;

	/** Prints the Unity messages and analytics hits that came since the last step. */
	private void print(String step)
	{
		System.out.println("== " + step);
		List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
		// Starts where the last call stopped; lines with other tags are skipped but still counted.
		for (; printed < logs.size(); printed++)
		{
			ShadowLog.LogItem item = logs.get(printed);
			if (item.tag.equals("Unity") || item.tag.equals("Analytics"))
				System.out.println("   " + item.tag + ": " + item.msg);
		}
	}

	private static void idle()
	{
		// Runs the tasks posted to the main looper, such as showing or dismissing a dialog, which
		// do not run until the looper is idled.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void playTheGame() throws InterruptedException
	{
		NendBanner nendBanner = new NendBanner();
		nendBanner.load("NendBanner", "1", 0, 0, 320, 50, "101_nend-key");
		nendBanner.show();
		nendBanner.close();
		MediationBunnerManager adMobBanner = new MediationBunnerManager();
		adMobBanner.load("AdMobBanner", "2", 0, 0, 320, 50, "admob-banner-unit");
		// The AdView's answer is posted to the main looper, so show waits until OnLoadSuccess(2)
		// has arrived.
		await("AdMobBanner", "OnLoadSuccess(2)");
		adMobBanner.show();
		adMobBanner.close();
		NendIcon icon = new NendIcon();
		icon.load("NendIcon", "3", 0, 0, 100, 100, "103_nend-key");
		icon.show();
		icon.close();
		print("banners and icon: load, show, close");

		AdMobDialog adMobDialog = new AdMobDialog();
		adMobDialog.load("AdMobDialog", "4", "admob-dialog-unit_1");
		await("AdMobDialog", "OnLoadSuccess(4)");
		// After the int, title and message, each of three buttons takes a title, a game object, a
		// method and a parameter; the middle group has an empty title and nulls.
		adMobDialog.show(0, "Bonus", "Watch for coins?", "Yes", "Game", "OnBonus", "yes", "", null, null, null, "No", "Game", "OnBonus", "no");
		idle();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		NendDialog nendDialog = new NendDialog();
		nendDialog.load("NendDialog", "5", "105_nend-key");
		await("NendDialog", "OnLoadSuccess(5)");
		// Only the OK button is given, and nothing presses it, so this dialog stays up.
		nendDialog.show(0, "News", "", "OK", "Game", "OnNews", "ok", "", null, null, null, "", null, null, null);
		idle();
		print("dialogs: load, show, press Yes");

		// The first true makes the ad show itself once loaded, so the wait is for its close rather
		// than its load; 10 is the load's timeout in seconds.
		new AdMobInterstitial().load("AdMobInterstitial", "6", true, false, 0, 10, "admob-interstitial-unit");
		await("AdMobInterstitial", "OnCloseSuccess(6)");
		MediationInterstitialManager mediation = new MediationInterstitialManager();
		mediation.load("MediationInterstitial", "7", false, false, 0, 10, "mediation-unit");
		await("MediationInterstitial", "OnLoadSuccess(7)");
		// Loaded with auto-show off, it waits for this call; the numbers repeat the load's 0 and
		// 10.
		mediation.show(false, 0, 10);
		await("MediationInterstitial", "OnCloseSuccess(7)");
		// The second true keeps the progress dialog up until the ad has shown.
		new NendInterstitial().load("NendInterstitial", "8", true, true, 0, 10, "108_nend-key");
		await("NendInterstitial", "OnCloseSuccess(8)");
		// The cross-promotion ad opens its URL as a view intent, which is read back below from the
		// Activity's started activities.
		new CrossFieldInterstitial().load("CrossField", "9", true, false, 0, 10, "https://example.com/game");
		await("CrossField", "OnCloseSuccess(9)");
		print("interstitials: auto-show, later show, with progress dialog, cross-promotion");
		Intent opened = shadowOf(activity).getNextStartedActivity();
		System.out.println("   opened: " + opened.getAction() + " " + opened.getDataString());

		ProgressDialog.show(0, "Please wait", "Loading stage");
		idle();
		// getIsLoaded reports ProgressDialog's own flag, which is true while its dialog is up.
		System.out.println("== progress dialog shown: " + ShadowDialog.getLatestDialog().isShowing() + ", loaded: " + ProgressDialog.getIsLoaded());
		ProgressDialog.close();
		idle();
		System.out.println("== progress dialog closed: " + !ShadowDialog.getLatestDialog().isShowing() + ", loaded: " + ProgressDialog.getIsLoaded());

		// Each call logs one hit under the "Analytics" tag, which print then shows.
		AnalyticsManager.sendEvent("UA-1", "Stage", "Clear", "Stage1");
		AnalyticsManager.sendScreenView("UA-1", "Title");
		AnalyticsManager.measureTransaction("UA-1", "coin100", "100 coins", 1.99, "T-1");
		print("analytics: event, screen view, transaction");

		// The server parameter is a comma-separated key,value list; without a PublisherID value,
		// onReceivedAd is not called.
		new AdlantisMediation().requestBannerAd(new CustomEventBannerListener()
		{
			public void onReceivedAd(View view)
			{
				System.out.println("== mediation banner: " + view);
			}

			public void onFailedToReceiveAd()
			{
				System.out.println("== mediation banner failed");
			}
		}, activity, "adlantis", "PublisherID,pub-1", null, null, null);

		// The callback forwards to this static listener, so it is set before the callback is built
		// and cleared at the end for later tests.
		AppsFlyerLib.ˏॱ = new AttributionListener()
		{
			public void onAttribution(Map<String, String> data)
			{
				System.out.println("   forwarded: " + data);
			}

			public void onAttributionFailure(String error)
			{
				System.out.println("   failure forwarded: " + error);
			}
		};
		Map<String, String> attribution = new HashMap<String, String>();
		attribution.put("campaign", "spring");
		AppsFlyerLib$1 callback = new AppsFlyerLib$1(new AppsFlyerLib(), attribution, new WeakReference<Context>(activity));
		System.out.println("== attribution result");
		// The result holds only media_source, so the forwarded map should also carry campaign from
		// the starting map.
		callback.ॱ(Collections.singletonMap("media_source", "ad"));
		System.out.println("== attribution error");
		callback.ॱ("timeout");
		// Reads back what the two calls left under deeplinkAttribution in the shared preferences.
		System.out.println("   stored: " + activity.getSharedPreferences("com.appsflyer", Context.MODE_PRIVATE).getString("deeplinkAttribution", null));
		AppsFlyerLib.ˏॱ = null;
	}
}
