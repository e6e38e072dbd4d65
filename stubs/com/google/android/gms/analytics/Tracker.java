// Stand-in for Google Analytics' tracker: adds its own fields to each hit and writes the hit to
// the Android log under "Analytics" in place of sending it.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class Tracker
{
	private final Map<String, String> fields = new TreeMap<String, String>();

	Tracker(String trackingId)
	{
		fields.put("trackingId", trackingId);
	}

	public void setScreenName(String screenName)
	{
		fields.put("screenName", screenName);
	}

	public void setAppInstallerId(String appInstallerId)
	{
		fields.put("appInstallerId", appInstallerId);
	}

	public void send(Map<String, String> hit)
	{
		Map<String, String> sent = new TreeMap<String, String>(fields);
		sent.putAll(hit);
		Log.i("Analytics", sent.toString());
	}
}
