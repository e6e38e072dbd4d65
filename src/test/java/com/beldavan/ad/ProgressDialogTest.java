/*
 * Checks the static ProgressDialog. show puts up an android ProgressDialog once the main looper
 * runs and sets the loaded flag, and close dismisses it and clears the flag. A show while one is
 * already up is ignored.
 */
package com.beldavan.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ProgressDialogTest extends UnityTestBase
{
	private static android.app.ProgressDialog shown()
	{
		// The dialog appears only once the main looper runs, so it is idled before ShadowDialog is
		// asked for it.
		shadowOf(Looper.getMainLooper()).idle();
		return (android.app.ProgressDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void showsUntilClosed()
	{
		ProgressDialog.show(0, "Title", "Wait");
		android.app.ProgressDialog dialog = shown();
		assertTrue(dialog.isShowing());
		assertEquals("Wait", shadowOf(dialog).getMessage().toString());
		assertTrue(ProgressDialog.getIsLoaded());

		ProgressDialog.close();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(ProgressDialog.getIsLoaded());
	}

	@Test
	public void secondShowIsIgnoredUntilClose()
	{
		ProgressDialog.show();
		ProgressDialog.show(0, "", "Second");
		// The no-argument show uses "Loading...", and the second show changes nothing, so only one
		// dialog was shown.
		assertEquals("Loading...", shadowOf(shown()).getMessage().toString());
		assertEquals(1, ShadowDialog.getShownDialogs().size());

		ProgressDialog.close();
		// After close, show works again with its new message.
		ProgressDialog.show(0, "", "Again");
		assertEquals("Again", shadowOf(shown()).getMessage().toString());
		ProgressDialog.close();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
