// Stand-in for Adlantis' banner view: an empty layout; nothing here reads its publisher id.
package jp.adlantis.android;

import android.content.Context;
import android.widget.LinearLayout;

public class AdlantisView extends LinearLayout
{
	public AdlantisView(Context context)
	{
		super(context);
	}

	public void setPublisherID(String publisherID)
	{
	}
}
