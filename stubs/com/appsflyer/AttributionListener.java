// Stand-in for the attribution SDK's listener, which the game hands to the SDK.
package com.appsflyer;

import java.util.Map;

public interface AttributionListener
{
	void onAttribution(Map<String, String> data);

	void onAttributionFailure(String error);
}
