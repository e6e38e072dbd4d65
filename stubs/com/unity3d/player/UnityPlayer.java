// Stand-in for the Unity player that loads this plug-in: the game sets currentActivity, and each
// message that the plug-in sends to a game object is written to the Android log under "Unity".
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer
{
	public static Activity currentActivity;

	public static void UnitySendMessage(String gameObject, String method, String message)
	{
		Log.i("Unity", gameObject + "." + method + "(" + message + ")");
	}
}
