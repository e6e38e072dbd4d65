/*
 * Drives the banner and icon classes through load, show and close against the test Activity's
 * content view. Each test checks the messages sent to the ad's game object and the views it adds
 * and removes. The Nend loads report success within the call, while MediationBunnerManager's
 * AdView answers on the main looper, so that test waits with await.
 */
package com.beldavan.ad;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.google.android.gms.ads.AdView;

import net.nend.android.NendAdIconLayout;
import net.nend.android.NendAdView;

import org.junit.Test;

import java.util.Collections;

public class AdBannerTest extends UnityTestBase
{
	@Test
	public void nendBannerLoadsShowsAndCloses()
	{
		NendBanner banner = new NendBanner();
		banner.load("NendBanner", "1", 0, 0, 320, 50, "123_key");
		assertEquals(asList("OnLoadStart(1)", "OnLoadSuccess(1)"), messages("NendBanner"));
		assertNotNull(find(content(), NendAdView.class));

		banner.show();
		banner.close();
		// Close removes the ad's layout, leaving the content view with no children.
		assertEquals(0, content().getChildCount());

		// A banner closed once loads again.
		banner.load("NendBanner", "1", 0, 0, 320, 50, "123_key");
		assertNotNull(find(content(), NendAdView.class));
	}

	@Test
	public void adMobBannerLoadsHiddenThenShowsAndCloses() throws InterruptedException
	{
		MediationBunnerManager banner = new MediationBunnerManager();
		banner.load("AdMobBanner", "2", 0, 0, 320, 50, "unit");
		assertEquals(asList("OnLoadStart(2)", "OnLoadSuccess(2)"), await("AdMobBanner", "OnLoadSuccess(2)"));
		AdView view = find(content(), AdView.class);
		// Loaded but not yet shown, the AdView is in the layout but INVISIBLE; show turns it
		// VISIBLE.
		assertEquals(View.INVISIBLE, view.getVisibility());

		banner.show();
		assertEquals(View.VISIBLE, view.getVisibility());
		banner.close();
		assertEquals(asList("OnLoadStart(2)", "OnLoadSuccess(2)", "OnShowStart(2)", "OnShowSuccess(2)",
				"OnCloseStart(2)", "OnCloseSuccess(2)"), messages("AdMobBanner"));
		assertEquals(0, content().getChildCount());
	}

	@Test
	public void nendIconReportsEachStep()
	{
		NendIcon icon = new NendIcon();
		icon.load("NendIcon", "3", 0, 0, 100, 100, "123_key");
		assertNotNull(find(content(), NendAdIconLayout.class));
		icon.show();
		icon.close();
		assertEquals(asList("OnLoadStart(3)", "OnLoadSuccess(3)", "OnShowStart(3)", "OnShowSuccess(3)",
				"OnCloseStart(3)", "OnCloseSuccess(3)"), messages("NendIcon"));
		assertEquals(0, content().getChildCount());
	}

	@Test
	public void secondShowIsIgnoredUntilTheNextLoad() throws InterruptedException
	{
		MediationBunnerManager banner = new MediationBunnerManager();
		banner.load("Shown", "4", 0, 0, 320, 50, "unit");
		banner.show();
		// A second show in a row sends no second OnShowSuccess; only a new load lets show report
		// again, and the reload still leaves one child in the content view.
		banner.show();
		assertEquals(1, Collections.frequency(messages("Shown"), "OnShowSuccess(4)"));

		banner.load("Shown", "4", 0, 0, 320, 50, "unit");
		banner.show();
		assertEquals(2, Collections.frequency(messages("Shown"), "OnShowSuccess(4)"));
		assertEquals(1, content().getChildCount());
	}

	@Test
	public void loadWithoutAnIdFails()
	{
		// An empty ad unit id, or a Nend key with nothing after its underscore, fails within the
		// call with OnLoadFailure and no OnLoadStart.
		new MediationBunnerManager().load("NoId", "5", 0, 0, 320, 50, "");
		new NendBanner().load("NoKey", "6", 0, 0, 320, 50, "123_");
		assertEquals(asList("OnLoadFailure(5)"), messages("NoId"));
		assertEquals(asList("OnLoadFailure(6)"), messages("NoKey"));
	}
}
