// Stand-in for Google Mobile Ads: a plain request with no targeting.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest
{
	/** Code that a failed load reports when the ad unit id is missing. */
	static final int ERROR_CODE_INVALID_REQUEST = 1;

	/** Answers later on the main thread, as the SDK does. */
	static void answer(Runnable answer)
	{
		new Handler(Looper.getMainLooper()).post(answer);
	}

	public static class Builder
	{
		public AdRequest build()
		{
			return new AdRequest();
		}
	}
}
