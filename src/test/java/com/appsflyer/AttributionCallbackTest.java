/*
 * Checks the attribution callback AppsFlyerLib$1 under Robolectric. Each test installs a recording
 * listener in the static AppsFlyerLib.ˏॱ and builds the callback over a two-entry attribution map.
 * It then feeds the callback a result or an error and reads back two things: what the listener
 * got, and what was stored under "deeplinkAttribution" in the "com.appsflyer" shared preferences.
 * The listener field is static and shared by every test, so clearListener resets it after each
 * one.
 */
package com.appsflyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AttributionCallbackTest
{
	private final Context context = RuntimeEnvironment.getApplication();
	private final Map<String, String> attribution = new HashMap<String, String>();
	/**
	 * Each listener call appends here, either a copy of the map or the error string, so index 0
	 * holds the first thing forwarded.
	 */
	private final List<Object> forwarded = new ArrayList<Object>();

	private AppsFlyerLib$1 callback()
	{
		// The listener is set before the callback is built; a test that wants no listener must
		// clear the field after calling this.
		AppsFlyerLib.ˏॱ = new AttributionListener()
		{
			public void onAttribution(Map<String, String> data)
			{
				forwarded.add(new HashMap<String, String>(data));
			}

			public void onAttributionFailure(String error)
			{
				forwarded.add(error);
			}
		};
		attribution.put("source", "old");
		attribution.put("campaign", "spring");
		return new AppsFlyerLib$1(new AppsFlyerLib(), attribution, new WeakReference<Context>(context));
	}

	private String stored()
	{
		SharedPreferences preferences = context.getSharedPreferences("com.appsflyer", Context.MODE_PRIVATE);
		return preferences.getString("deeplinkAttribution", null);
	}

	@After
	public void clearListener()
	{
		AppsFlyerLib.ˏॱ = null;
	}

	@Test
	public void resultIsMergedStoredAndForwarded() throws Exception
	{
		Map<String, String> result = new HashMap<String, String>();
		result.put("source", "ad");
		// The result carries only "source", so the expected merge keeps "campaign" = "spring" from
		// the starting map and replaces "old" with "ad".
		callback().ॱ(result);

		Map<String, String> merged = new HashMap<String, String>();
		merged.put("source", "ad");
		merged.put("campaign", "spring");
		assertEquals(merged, forwarded.get(0));
		JSONObject json = new JSONObject(stored());
		assertEquals("ad", json.getString("source"));
		assertEquals("spring", json.getString("campaign"));
	}

	@Test
	public void errorIsStoredAndForwardedOnlyToAListener() throws Exception
	{
		AppsFlyerLib$1 callback = callback();
		// With the listener cleared, the error must store nothing. The second callback has a
		// listener, so it must forward "timeout" and also store the starting attribution, whose
		// "campaign" is "spring".
		AppsFlyerLib.ˏॱ = null;
		callback.ॱ("timeout");
		assertNull(stored());

		callback().ॱ("timeout");
		assertEquals("timeout", forwarded.get(0));
		assertEquals("spring", new JSONObject(stored()).getString("campaign"));
	}
}
