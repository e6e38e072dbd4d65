// Stand-in for Nend: the events of a banner view.
package net.nend.android;

public interface NendAdListener
{
	void onReceiveAd(NendAdView view);

	void onFailedToReceiveAd(NendAdView view);

	void onDismissScreen(NendAdView view);

	void onClick(NendAdView view);
}
