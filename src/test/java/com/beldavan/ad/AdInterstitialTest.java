/*
 * Runs each interstitial class through load with two flags and two numbers. The first flag makes
 * the ad show itself once loaded, the second keeps the ProgressDialog up meanwhile, and the last
 * number is the load's timeout in seconds. Loads answer on the main looper, so most tests wait
 * with await for the last message they expect. The tests also cover an unopenable URL, a reused
 * ad, a missing id, a timeout and a missing network.
 */
package com.beldavan.ad;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class AdInterstitialTest extends UnityTestBase
{
	@Test
	public void adMobInterstitialShowsItselfOnceLoaded() throws InterruptedException
	{
		new AdMobInterstitial().load("AdMob", "1", true, false, 0, 10, "unit");
		List<String> sent = await("AdMob", "OnCloseSuccess(1)");
		// The two load messages come first; show and close follow with no call from the game.
		assertEquals(asList("OnLoadStart(1)", "OnLoadSuccess(1)"), sent.subList(0, 2));
		assertTrue(sent.contains("OnShowSuccess(1)"));
	}

	@Test
	public void mediationInterstitialShowsWhenAsked() throws InterruptedException
	{
		MediationInterstitialManager ad = new MediationInterstitialManager();
		ad.load("Mediation", "2", false, false, 0, 10, "unit");
		await("Mediation", "OnLoadSuccess(2)");
		// Loaded without auto-show, it waits for the game's show.
		Thread.sleep(100);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(messages("Mediation").contains("OnShowStart(2)"));

		ad.show(false, 0, 10);
		assertTrue(await("Mediation", "OnCloseSuccess(2)").contains("OnShowSuccess(2)"));
	}

	@Test
	public void nendInterstitialShowsWithTheProgressDialogUntilShown() throws InterruptedException
	{
		new NendInterstitial().load("Nend", "3", true, true, 0, 10, "123_key");
		List<String> sent = await("Nend", "OnCloseSuccess(3)");
		assertEquals(asList("OnLoadStart(3)", "OnLoadSuccess(3)", "OnShowStart(3)", "OnShowSuccess(3)",
				"OnCloseStart(3)", "OnCloseSuccess(3)"), sent);
		// The first shown dialog is the progress dialog; it has been dismissed by the time the ad
		// closed, and ProgressDialog's flag is cleared with it.
		Dialog progress = ShadowDialog.getShownDialogs().get(0);
		assertTrue(progress instanceof android.app.ProgressDialog);
		assertFalse(progress.isShowing());
		assertFalse(ProgressDialog.getIsLoaded());
	}

	@Test
	public void crossFieldInterstitialOpensItsUrl() throws InterruptedException
	{
		new CrossFieldInterstitial().load("Cross", "4", true, false, 0, 10, "https://example.com/app");
		assertEquals(asList("OnLoadStart(4)", "OnLoadSuccess(4)", "OnShowStart(4)", "OnShowSuccess(4)",
				"OnCloseStart(4)", "OnCloseSuccess(4)"), await("Cross", "OnCloseSuccess(4)"));
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("https://example.com/app", opened.getDataString());
	}

	@Test
	public void crossFieldInterstitialFailsWhenNothingOpensItsUrl() throws InterruptedException
	{
		// With activities checked, startActivity throws when nothing resolves the URL. The show
		// then reports OnShowFailure and still takes the progress dialog down.
		shadowOf(activity.getApplication()).checkActivities(true);
		new CrossFieldInterstitial().load("NoViewer", "8", true, true, 0, 10, "https://example.com/app");
		assertTrue(await("NoViewer", "OnShowFailure(8)").contains("OnShowFailure(8)"));
		assertFalse(ProgressDialog.getIsLoaded());
	}

	@Test
	public void aNewLoadIsNotTakenForTheLastOnesSuccess() throws InterruptedException
	{
		CrossFieldInterstitial ad = new CrossFieldInterstitial();
		ad.load("First", "9", false, false, 0, 10, "https://example.com/app");
		await("First", "OnLoadSuccess(9)");
		// The game calls from its own thread, so the load's start waits on the main looper.
		Thread game = new Thread(() -> ad.load("Second", "10", true, false, 0, 1, ""));
		game.start();
		game.join();
		Thread.sleep(100);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(asList("OnLoadStart(10)", "OnLoadFailure(10)"), messages("Second"));
	}

	@Test
	public void loadFailsWithoutAnIdOrAnAnswerInTimeOrANetwork() throws InterruptedException
	{
		// "_" splits into an empty id, which fails within the call, just after OnLoadStart.
		new AdMobInterstitial().load("EmptyId", "5", false, false, 0, 1, "_");
		assertEquals(asList("OnLoadStart(5)", "OnLoadFailure(5)"), messages("EmptyId"));

		// Without an id nothing answers, so the load ends at its timeout.
		new AdMobInterstitial().load("TimeOut", "6", false, false, 0, 0.2f, "");
		assertEquals(asList("OnLoadStart(6)", "OnLoadFailure(6)"), await("TimeOut", "OnLoadFailure(6)"));

		ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the Nend load fails at once, before any OnLoadStart.
		shadowOf(manager).setActiveNetworkInfo(null);
		new NendInterstitial().load("Offline", "7", true, false, 0, 10, "123_key");
		assertEquals(asList("OnLoadFailure(7)"), messages("Offline"));
	}
}
