// Stand-in for the attribution SDK: keeps a value in the app's shared preferences and forwards
// attribution data to the game's listener. It holds no anonymous class or lambda, since the
// callback class AppsFlyerLib$1 already takes the name of the first one.
package com.appsflyer;

import android.content.Context;

import java.util.Map;

public class AppsFlyerLib
{
	/** The game's listener; null when the game set none. */
	public static AttributionListener ˏॱ;

	static void access$5300(Context context, String key, String value)
	{
		context.getSharedPreferences("com.appsflyer", Context.MODE_PRIVATE).edit().putString(key, value).apply();
	}

	static void access$8900(Map<String, String> data)
	{
		if (ˏॱ != null)
			ˏॱ.onAttribution(data);
	}
}
