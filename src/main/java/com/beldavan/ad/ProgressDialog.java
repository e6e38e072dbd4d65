/*
 * Shows and hides one shared, non-cancelable Android progress dialog over the Unity activity, with
 * all state held in static fields. show and close flip isLoaded at once on the caller's thread and
 * post the dialog work to the UI thread, where each runnable checks isLoaded again. So a show
 * quickly followed by a close leaves no dialog.
 */
package com.beldavan.ad;

import com.unity3d.player.UnityPlayer;

public class ProgressDialog
{
	//variable
	private static android.app.ProgressDialog progressDialog = null;
	/**
	 * True from a show request until the next close request, not only while the dialog is visible.
	 */
	private static boolean isLoaded = false;


	//method
	public static void close()
	{
		if(isLoaded && UnityPlayer.currentActivity != null)
		{
			isLoaded = false;
			
			try
			{
				UnityPlayer.currentActivity.runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						if(!isLoaded)
						{
							delete();
						}
					}

				});
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	
	/**
	 * Runs only inside UI-thread runnables; clearing the reference lets a later show build a new
	 * dialog.
	 */
	private static void delete()
	{
		if(progressDialog!=null)
		{
			progressDialog.cancel();
			progressDialog.dismiss();
			progressDialog = null;
		}
		
	}

	//accessor
	public static boolean getIsLoaded()
	{
		return isLoaded;
	}


	public static void show()
	{
		// Icon 0 and the empty title fail the checks in show, so only the message is set.
		show(0, "", "Loading...");
	}

	public static void show(final int iconId, final String title, final String message)
	{
		// A show while one is already requested is ignored.
		if(!isLoaded && UnityPlayer.currentActivity != null)
		{
			isLoaded = true;

			try
			{
				UnityPlayer.currentActivity.runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						if(isLoaded)
						{
							// Removes any dialog still present before creating the replacement.
							if(progressDialog != null)
							{
								delete();
							}
							
							progressDialog = new android.app.ProgressDialog(UnityPlayer.currentActivity);
							progressDialog.setCancelable(false);
							
							if(iconId > 0)
							{
								progressDialog.setIcon(iconId);
							}
							if(title != null && title.length() > 0)
							{
								progressDialog.setTitle(title);
							}
							if(message != null && message.length() > 0)
							{
								progressDialog.setMessage(message);
							}
							
							progressDialog.show();
						}
					}
				});
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

}
