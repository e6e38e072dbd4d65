package com.beldavan.ad;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the game's part: sets an Activity as UnityPlayer.currentActivity and reads back what the
 * plug-in sends to a game object.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class UnityTestBase
{
	protected Activity activity;

	@Before
	public void setUpActivity()
	{
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Each test points the static UnityPlayer.currentActivity at its own fresh activity, so
		// none sees an earlier test's views.
		UnityPlayer.currentActivity = activity;
	}

	/** The messages sent to gameObject so far, each as "Method(id)". */
	public static List<String> messages(String gameObject)
	{
		List<String> result = new ArrayList<String>();
		// The prefix includes the dot, so messages to GameOver do not count as messages to Game.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity"))
			if (item.msg.startsWith(gameObject + "."))
				result.add(item.msg.substring(gameObject.length() + 1));
		return result;
	}

	/** Idles the main looper while the plug-in's threads work, until gameObject gets message. */
	public static List<String> await(String gameObject, String message) throws InterruptedException
	{
		// Gives up after 10 seconds and returns what arrived, so a test fails on its assertion
		// instead of hanging.
		long end = System.currentTimeMillis() + 10000;
		while (!messages(gameObject).contains(message) && System.currentTimeMillis() < end)
		{
			shadowOf(Looper.getMainLooper()).idle();
			// The sleep lets background threads post work before the next idle.
			Thread.sleep(10);
		}
		return messages(gameObject);
	}

	/** The first view of the given type in the tree under root, or null. */
	public static <T extends View> T find(View root, Class<T> type)
	{
		// Depth-first, so the first match in child order wins.
		if (type.isInstance(root))
			return type.cast(root);
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
			{
				T found = find(((ViewGroup) root).getChildAt(i), type);
				if (found != null)
					return found;
			}
		return null;
	}

	protected ViewGroup content()
	{
		return activity.findViewById(android.R.id.content);
	}
}
