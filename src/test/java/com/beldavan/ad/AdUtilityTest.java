/*
 * Checks AdUtility's helpers. They parse comma-separated key,value lists into maps, convert
 * between dp and pixels, build layouts under the content view, and send messages to Unity game
 * objects, which show up here in the "Unity" log.
 */
package com.beldavan.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.widget.RelativeLayout;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class AdUtilityTest extends UnityTestBase
{
	@Test
	@Config(qualifiers = "xxhdpi")
	public void helpersServeTheAds()
	{
		Map<String, String> expected = new HashMap<String, String>();
		expected.put("PublisherID", "abc");
		expected.put("size", "2");
		assertEquals(expected, AdUtility.stringToMap("PublisherID,abc,size,2"));

		assertEquals(30f, AdUtility.convertDpToPixel(10, activity), 0f);
		assertEquals(10f, AdUtility.convertPixelsToDp(30, activity), 0f);
		assertEquals(15, AdUtility.convertPixelToDp(45, activity));

		RelativeLayout layout = AdUtility.getRelativeLayout();
		// getRelativeLayout attaches its layout to the content view, and reloadView empties it.
		assertSame(content(), layout.getParent());
		AdUtility.reloadView(layout);
		assertEquals(0, layout.getChildCount());
		assertEquals(0, AdUtility.createMatchLinearLayout().getChildCount());

		AdUtility.unitySendMessage("Game", "OnDone", "7");
		assertEquals(Arrays.asList("OnDone(7)"), messages("Game"));
	}

	@Test
	public void collectionToMapSkipsBadPairsAndKeepsTheLastValue()
	{
		assertNull(AdUtility.collectionToMap(null));
		assertNull(AdUtility.collectionToMap(new String[0]));
		// An odd count of items, three here, gives null, as does an empty string.
		assertNull(AdUtility.collectionToMap(new String[] { "a", "1", "b" }));
		assertNull(AdUtility.stringToMap(""));

		// Items are read in pairs: ("",1), (b,"") and (c,null) are dropped for an empty or null
		// key or value, and the repeated key a keeps its last value, 2.
		Map<String, String> map = AdUtility.collectionToMap(new String[] { "", "1", "b", "", "c", null, "a", "1", "a", "2" });
		assertEquals(Collections.singletonMap("a", "2"), map);
	}

	@Test
	public void unitySendMessageNeedsAnObjectAndAMethod()
	{
		// An empty object name or a null method sends nothing.
		AdUtility.unitySendMessage("", "OnDone", "7");
		AdUtility.unitySendMessage("Game", null, "7");
		assertEquals(Collections.emptyList(), messages(""));
		assertEquals(Collections.emptyList(), messages("Game"));
	}
}
