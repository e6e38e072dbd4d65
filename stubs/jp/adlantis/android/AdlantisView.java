// Stand-in for Adlantis' banner view: an empty layout that keeps its publisher id.
package jp.adlantis.android;

import android.content.Context;
import android.widget.LinearLayout;

public class AdlantisView extends LinearLayout
{
	private String publisherID;

	public AdlantisView(Context context)
	{
		super(context);
	}

	public void setPublisherID(String publisherID)
	{
		this.publisherID = publisherID;
	}
}
