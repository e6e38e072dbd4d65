/*
 * Acts as the mediation listener for AdlantisMediation and records each banner view it is handed.
 * requestBannerAd reads PublisherID from the comma-separated server parameter and hands back an
 * AdlantisView.
 */
package com.beldavan.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.ads.mediation.customevent.CustomEventBannerListener;

import jp.adlantis.android.AdlantisView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class AdlantisMediationTest extends UnityTestBase implements CustomEventBannerListener
{
	private final List<View> received = new ArrayList<View>();

	public void onReceivedAd(View view)
	{
		received.add(view);
	}

	public void onFailedToReceiveAd()
	{
	}

	private void request(AdlantisMediation mediation, String serverParameter)
	{
		mediation.requestBannerAd(this, activity, "label", serverParameter, null, null, null);
	}

	@Test
	public void handsTheListenerAnAdlantisBanner()
	{
		AdlantisMediation mediation = new AdlantisMediation();
		request(mediation, "PublisherID,pub-1");
		request(mediation, "PublisherID,pub-1");
		assertEquals(2, received.size());
		assertTrue(received.get(0) instanceof AdlantisView);
		// A repeated request on the same mediation hands back the very same view.
		assertSame(received.get(0), received.get(1));
	}

	@Test
	public void handsNothingWithoutAPublisherId()
	{
		AdlantisMediation mediation = new AdlantisMediation();
		// A null parameter, a different key, or an empty id each give no view.
		request(mediation, null);
		request(mediation, "Other,pub-1");
		request(mediation, "PublisherID,");
		assertTrue(received.isEmpty());
	}
}
