// Stand-in for Nend's icon ad: an empty layout; nothing listens for its loads.
package net.nend.android;

import android.content.Context;
import android.widget.LinearLayout;

public class NendAdIconLayout extends LinearLayout
{
	public NendAdIconLayout(Context context, int spotId, String apiKey, int iconCount)
	{
		super(context);
	}

	public void setTitleVisible(boolean visible)
	{
	}

	public void setIconSpaceEnabled(boolean enabled)
	{
	}

	public void loadAd()
	{
	}
}
