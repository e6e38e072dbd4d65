/*
 * Merges attribution results into a shared map and forwards them through AppsFlyerLib. On success,
 * the incoming entries are merged in, the map is sent as JSON under "deeplinkAttribution" and then
 * passed to AppsFlyerLib.access$8900. On error, the map is sent the same way and the error goes to
 * onAttributionFailure, but only when AppsFlyerLib.ˏॱ is set.
 */
package com.appsflyer;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

final class AppsFlyerLib$1 implements s.b {
    private AppsFlyerLib appsFlyerLib;
    /**
     * This is the caller's own map, so merged entries are visible to it too.
     */
    private Map attributionData;
    /**
     * Held weakly, so a collected context just skips the send.
     */
    private WeakReference contextRef;

    AppsFlyerLib$1(AppsFlyerLib lib, Map data, WeakReference reference) {
        this.appsFlyerLib = lib;
        this.attributionData = data;
        this.contextRef = reference;
    }

    private void sendDeepLinkAttribution(Map<String, String> data) {
        if (this.contextRef.get() != null) {
            AppsFlyerLib.access$5300((Context) this.contextRef.get(), "deeplinkAttribution", new JSONObject(data).toString());
        }

    }

    // Method names are fixed by the s.b interface.
    @Override
    public final void ॱ(String error) {
        // With no failure target set, the error is dropped and nothing is sent either.
        if (AppsFlyerLib.ˏॱ != null) {
            this.sendDeepLinkAttribution(this.attributionData);
            AppsFlyerLib.ˏॱ.onAttributionFailure(error);
        }

    }

    @Override
    public final void ॱ(Map<String, String> data) {
        // Incoming keys overwrite equal keys: {a=1} merged with {a=2, b=3} gives {a=2, b=3}.
        for (String key : data.keySet()) {
            this.attributionData.put(key, data.get(key));
        }

        this.sendDeepLinkAttribution(this.attributionData);
        AppsFlyerLib.access$8900(this.attributionData);
    }
}
