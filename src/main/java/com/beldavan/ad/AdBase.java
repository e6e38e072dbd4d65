/*
 * Holds the event plumbing shared by the ad types. load records the Unity game object and ad id
 * that events belong to. Each on* method forwards a fixed event name through unitySendMessage with
 * that id. Until load runs, both fields are null.
 */
package com.beldavan.ad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.unity3d.player.UnityPlayer;

public abstract class AdBase implements IAd {
    protected String gameObjectName = null;
	protected String id = null;

	@SuppressLint("MissingPermission")
	public boolean isConnected() {
		// Needs UnityPlayer.currentActivity to be set; the callers check it before calling.
		ConnectivityManager manager = (ConnectivityManager)UnityPlayer.currentActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// With no active network this reports false.
		return info == null ? false : info.isConnected();
	}

	protected void load(final String gameObjectName, final String id) {
        this.gameObjectName = gameObjectName;
		this.id = id;
	}

	public void onClickAd() {
		unitySendMessage("OnClickAd");
	}

	public void onCloseFailure() {
		unitySendMessage("OnCloseFailure");
	}

	public void onCloseStart() {
		unitySendMessage("OnCloseStart");
	}

	public void onCloseSuccess() {
		unitySendMessage("OnCloseSuccess");
	}

	public void onLeaveApplication() {
		unitySendMessage("OnLeaveApplication");
	}

	public void onLoadFailure() {
		unitySendMessage("OnLoadFailure");
	}

	public void onLoadStart() {
		unitySendMessage("OnLoadStart");
	}

	public void onLoadSuccess() {
		unitySendMessage("OnLoadSuccess");
	}

	public void onReturnFromAd() {
		unitySendMessage("OnReturnFromAd");
	}

	public void onShowFailure() {
		unitySendMessage("OnShowFailure");
	}

	public void onShowStart() {
		unitySendMessage("OnShowStart");
	}

	public void onShowSuccess() {
		unitySendMessage("OnShowSuccess");
	}

	/**
	 * Sends methodName to gameObjectName with the ad id as its argument.
	 */
	public void unitySendMessage(final String methodName) {
        AdUtility.unitySendMessage(gameObjectName, methodName, id);
	}
}
