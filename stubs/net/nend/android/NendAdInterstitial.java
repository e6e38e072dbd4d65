// Stand-in for Nend's interstitial: a load with a spot id and an API key succeeds, later on the
// main thread; a show after it reports success, then that the user closed the ad.
package net.nend.android;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Loads here fetch nothing: a positive spot id and a non-empty API key alone decide success,
 * unlike Nend's SDK, which requests an ad.
 */
public class NendAdInterstitial
{
	public enum NendAdInterstitialStatusCode
	{
		SUCCESS, INVALID_RESPONSE_TYPE, FAILED_AD_REQUEST, FAILED_AD_INCOMPLETE, FAILED_AD_DOWNLOAD
	}

	public enum NendAdInterstitialShowResult
	{
		AD_SHOW_SUCCESS, AD_LOAD_INCOMPLETE, AD_REQUEST_INCOMPLETE, AD_DOWNLOAD_INCOMPLETE, AD_FREQUENCY_NOT_RECHABLE, AD_SHOW_ALREADY
	}

	public enum NendAdInterstitialClickType
	{
		DOWNLOAD, CLOSE, EXIT
	}

	public interface OnCompletionListener
	{
		void onCompletion(NendAdInterstitialStatusCode status);
	}

	public interface OnClickListener
	{
		void onClick(NendAdInterstitialClickType clickType);
	}

	private static OnCompletionListener completionListener;
	private static boolean loaded = false;

	static boolean isValid(int spotId, String apiKey)
	{
		return spotId > 0 && apiKey != null && apiKey.length() > 0;
	}

	public static void loadAd(Context context, String apiKey, int spotId)
	{
		final boolean filled = isValid(spotId, apiKey);
		loaded = false;
		new Handler(Looper.getMainLooper()).post(() -> {
			loaded = filled;
			if (completionListener != null)
				completionListener.onCompletion(filled ? NendAdInterstitialStatusCode.SUCCESS
						: NendAdInterstitialStatusCode.FAILED_AD_REQUEST);
		});
	}

	public static void setListener(OnCompletionListener listener)
	{
		completionListener = listener;
	}

	public static NendAdInterstitialShowResult showAd(Activity activity, final OnClickListener listener)
	{
		if (!loaded)
			return NendAdInterstitialShowResult.AD_LOAD_INCOMPLETE;
		// Nothing is displayed, and a CLOSE click is reported without any user action, unlike
		// Nend's SDK.
		new Handler(Looper.getMainLooper()).post(() -> listener.onClick(NendAdInterstitialClickType.CLOSE));
		return NendAdInterstitialShowResult.AD_SHOW_SUCCESS;
	}
}
