/*
 * Checks that each of AnalyticsManager's three calls logs one hit under the "Analytics" tag,
 * written as a map of the hit's fields in key order. It also checks that nothing is logged without
 * a tracking id.
 */
package com.beldavan.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.beldavan.ad.UnityTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

public class AnalyticsManagerTest extends UnityTestBase
{
	private static List<String> hits()
	{
		List<String> hits = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics"))
			hits.add(item.msg);
		return hits;
	}

	@Test
	public void sendsEventScreenViewAndTransaction()
	{
		AnalyticsManager.sendEvent("UA-1", "Game", "Start", "Stage1");
		AnalyticsManager.sendScreenView("UA-1", "Title");
		// A transaction goes out as a screenview named transaction. It carries a purchase of
		// quantity 1, uses the price as both product price and revenue, and sets Android as the
		// affiliation.
		AnalyticsManager.measureTransaction("UA-1", "coin100", "Coins", 1.5, "T-9");

		List<String> hits = hits();
		assertEquals(3, hits.size());
		assertEquals("{action=Start, category=Game, hitType=event, label=Stage1, trackingId=UA-1}", hits.get(0));
		assertEquals("{appInstallerId=, hitType=screenview, screenName=Title, trackingId=UA-1}", hits.get(1));
		assertEquals("{hitType=screenview, productAction=purchase, productId=coin100, productName=Coins, "
				+ "productPrice=1.5, productQuantity=1, screenName=transaction, trackingId=UA-1, "
				+ "transactionAffiliation=Android, transactionId=T-9, transactionRevenue=1.5}", hits.get(2));
	}

	@Test
	public void nothingIsSentWithoutATrackingId()
	{
		// An empty or a null tracking id drops the hit.
		AnalyticsManager.sendEvent("", "Game", "Start", "Stage1");
		AnalyticsManager.sendScreenView(null, "Title");
		assertTrue(hits().isEmpty());
	}
}
