/*
 * Static helpers used by the ad classes for view layout, density conversion, parsing
 * comma-separated key and value strings into maps, and sending messages to Unity. The layout
 * factories build on UnityPlayer.currentActivity and return null when it is null.
 */
package com.beldavan.ad;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

public class AdUtility {

	public final static String Split = "_";

	/**
	 * These presets are single shared instances with centered gravity, so changing one changes it
	 * for every view already using it.
	 */
	public static final LinearLayout.LayoutParams MATCH = createLinearLayoutLayoutParams(
			LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

	public static final LinearLayout.LayoutParams WRAP = createLinearLayoutLayoutParams(
			LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

	public static final LinearLayout.LayoutParams MATCH_WRAP = createLinearLayoutLayoutParams(
			LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

	public static final LinearLayout.LayoutParams WRAP_MATCH = createLinearLayoutLayoutParams(
			LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);

	/**
	 * Baseline density of 160 dpi. densityDpi divided by it gives the scale: at 320 dpi the scale
	 * is 2, so 10 dp becomes 20 px.
	 */
	private static float DPUNIT = 160.0f;

	public static Map<String, String> collectionToMap(String[] col) {
		// Returns null for null, empty or odd-length input. A pair whose key or value is null or
		// empty is skipped, so "a,1,,2" yields {a=1}.
		if (col == null || col.length == 0 || 0 != col.length % 2)
			return null;

		Map<String, String> map = new HashMap<String, String>();

		for (int i = 0; i < col.length; i += 2) {
			if (col.length <= i + 1)
				break;

			if (col[i] == null || col[i].length() == 0)
				continue;

			if (col[i + 1] == null || col[i + 1].length() == 0)
				continue;

			map.put(col[i], col[i + 1]);
		}

		return map;
	}

	public static float convertDpToPixel(float dp, Context context) {
		return dp
				* (context.getResources().getDisplayMetrics().densityDpi / DPUNIT);
	}

	/**
	 * Uses the float density and rounds to the nearest whole number: density 2.0 and 25 px give
	 * 12.5 + 0.5, so 13 dp. A zero density returns 0 instead of dividing.
	 */
	public static int convertPixelToDp(int pixel, Context context) {

		float scale = context.getResources().getDisplayMetrics().density;
		if (scale == 0)
			return 0;

		return (int) (pixel / scale + 0.5f);
	}

	public static float convertPixelsToDp(float px, Context context) {
		return px
				/ (context.getResources().getDisplayMetrics().densityDpi / DPUNIT);
	}

	public static LinearLayout.LayoutParams createLinearLayoutLayoutParams(
			int width, int height) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,
				height);
		params.gravity = Gravity.CENTER;
		return params;
	}

	public static LinearLayout createMatchLinearLayout() {
		if (UnityPlayer.currentActivity == null)
			return null;

		LinearLayout child = new LinearLayout(UnityPlayer.currentActivity);
		child.setLayoutParams(MATCH);
		child.setGravity(Gravity.CENTER);
		return child;
	}

	public static RelativeLayout getRelativeLayout() {
		if (UnityPlayer.currentActivity == null)
			return null;

		RelativeLayout layout = new RelativeLayout(UnityPlayer.currentActivity);
		final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		// addContentView adds the layout over the existing content rather than replacing it, so
		// each call stacks another full-screen layer.
		UnityPlayer.currentActivity.addContentView(layout, params);
		return layout;
	}

	public static int getViewBackgroundColor(View view) {
		if (view == null)
			return Color.TRANSPARENT;

		// The cast needs a ColorDrawable background; any other drawable type throws
		// ClassCastException, while a view with no background returns transparent.
		ColorDrawable viewColor = (ColorDrawable) view.getBackground();
		if (viewColor != null)
			return viewColor.getColor();
		else
			return Color.TRANSPARENT;
	}

	public static Boolean isNullEmpty(String text) {
		if (text == null || text.length() == 0)
			return true;
		else
			return false;
	}

	public static void reloadView(ViewGroup view) {
		if (view != null) {
			// Adding and then removing a throwaway child makes the group request layout and
			// redraw, and leaves no child behind.
			View blank = new View(UnityPlayer.currentActivity);
			view.addView(blank);
			view.removeView(blank);
		}
	}

	/**
	 * Returns false only when the view has no parent; a null view or a completed detach returns
	 * true.
	 */
	public static boolean removeView(View view) {
		if (view != null) {
			final ViewGroup viewParent = (ViewGroup) view.getParent();
			if (viewParent == null)
				return false;

			viewParent.removeView(view);
		}
		return true;
	}

	public static Map<String, String> stringToMap(String text) {
		if (text == null || text.length() == 0)
			return null;

		// Expects keys and values in turn, so "PublisherID,abc" gives {PublisherID=abc}. A comma
		// cannot appear inside a key or value.
		final String[] array = text.split(",");
		return collectionToMap(array);
	}

	public static void unitySendMessage(String object, String method,
			String message) {
		if (object == null || object.length() <= 0 || method == null
				|| method.length() <= 0)
			return;

		// Any exception from the Unity bridge is swallowed, so a failed message is silent.
		try {
			UnityPlayer.UnitySendMessage(object, method, message);
		} catch (Exception e) {

		}
	}
}
