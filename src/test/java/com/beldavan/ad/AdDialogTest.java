/*
 * Checks the ad dialogs: load fetches an ad, and show builds an AlertDialog that holds it with its
 * buttons. A pressed button sends its method and parameter to its game object. The helper idles
 * the main looper so the posted show runs before ShadowDialog is asked for the dialog. loadCustom
 * is also checked for how its size code picks an AdSize.
 */
package com.beldavan.ad;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.google.android.gms.ads.AdView;

import net.nend.android.NendAdView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AdDialogTest extends UnityTestBase
{
	private static void show(AdDialogBase ad, String positiveTitle)
	{
		// After the int, title and message, three buttons follow, each as title, game object,
		// method and parameter; only the positive one is filled in here.
		ad.show(0, "Title", "Message", positiveTitle, "Game", "OnYes", "yes", "", null, null, null, "", null, null, null);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static AlertDialog shownDialog()
	{
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	@Test
	public void adMobDialogShowsEachLoadedAdAndAButtonSendsItsMessage() throws InterruptedException
	{
		AdMobDialog ad = new AdMobDialog();
		ad.load("AdMobDialog", "1", "unit_0");
		assertEquals(asList("OnLoadStart(1)", "OnLoadSuccess(1)"), await("AdMobDialog", "OnLoadSuccess(1)"));
		show(ad, "OK");
		AlertDialog first = shownDialog();
		AdView firstAd = find(first.getWindow().getDecorView(), AdView.class);
		assertNotNull(firstAd);

		// The click should send OnYes(yes) to Game and close the dialog, which reports
		// OnCloseStart and OnCloseSuccess.
		first.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(asList("OnYes(yes)"), messages("Game"));
		assertEquals(asList("OnLoadStart(1)", "OnLoadSuccess(1)", "OnShowStart(1)", "OnShowSuccess(1)",
				"OnCloseStart(1)", "OnCloseSuccess(1)"), messages("AdMobDialog"));

		// The next round's dialog holds the newly loaded ad.
		ad.load("AdMobDialog", "1", "unit_0");
		shadowOf(Looper.getMainLooper()).idle();
		show(ad, "OK");
		AdView secondAd = find(shownDialog().getWindow().getDecorView(), AdView.class);
		assertNotNull(secondAd);
		assertNotSame(firstAd, secondAd);
	}

	@Test
	public void nendDialogShowsItsAd() throws InterruptedException
	{
		NendDialog ad = new NendDialog();
		ad.load("NendDialog", "2", "123_key");
		await("NendDialog", "OnLoadSuccess(2)");
		show(ad, "OK");
		assertNotNull(find(shownDialog().getWindow().getDecorView(), NendAdView.class));
		assertEquals(asList("OnLoadStart(2)", "OnLoadSuccess(2)", "OnShowStart(2)", "OnShowSuccess(2)"),
				messages("NendDialog"));
	}

	@Test
	public void dialogWithoutAButtonTitleIsNotShown()
	{
		// With an empty positive title, no dialog is made at all.
		show(new AdMobDialog(), "");
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void sizeCodesPickTheAdSize()
	{
		AdMobDialog ad = new AdMobDialog();
		// The minimum height is the AdSize height times the density, which is 1 here. Code 2 gives
		// FULL_BANNER's 60, the unknown 9 keeps BANNER's 50, and x gives MEDIUM_RECTANGLE's 250.
		assertEquals(60, ((AdView) ad.loadCustom("unit", "2")).getMinimumHeight());
		// An unknown code keeps the banner; a code that is not a number gives a medium rectangle.
		assertEquals(50, ((AdView) ad.loadCustom("unit", "9")).getMinimumHeight());
		assertEquals(250, ((AdView) ad.loadCustom("unit", "x")).getMinimumHeight());
		// An empty unit id yields null instead of an AdView.
		assertNull(ad.loadCustom("", "0"));
	}

	@Test
	public void loadKeepsAnEmptyTrailingParameter()
	{
		// The trailing underscore leaves an empty second part, yet load still starts instead of
		// failing at once, so only OnLoadStart is there right after the call.
		new AdMobDialog().load("Split", "3", "unit_");
		assertEquals(asList("OnLoadStart(3)"), messages("Split"));
	}
}
