// Stand-in for the attribution SDK's request: s.b is the callback that a request answers.
package com.appsflyer;

import java.util.Map;

interface s
{
	interface b
	{
		void ॱ(String error);

		void ॱ(Map<String, String> data);
	}
}
