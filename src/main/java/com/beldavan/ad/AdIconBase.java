/*
 * Reuses the banner layout and wraps close, load and show in start, success and failure events.
 * Success follows as soon as the UI-thread work is posted, not when it finishes. Failures inside
 * that work are reported by the banner base.
 */
package com.beldavan.ad;

public abstract class AdIconBase extends AdBannerBase
{
	@Override
    public void close()
    {
        onCloseStart();
        try {
            super.close();
            onCloseSuccess();
        }catch (Exception e){
            onCloseFailure();
        }
    }

    @Override
    public void load(String gameObjectName, String id, int x, int y, int width, int height, String params) {
        // The target is set first, so that the start event reaches this load's game object.
        super.load(gameObjectName, id);
        onLoadStart();
        try {
            super.load(gameObjectName, id, x, y, width, height, params);
            onLoadSuccess();
        } catch (Exception e) {
            onLoadFailure();
        }
    }

    @Override
    public void show()
    {
        onShowStart();
        try {
            super.show();
            onShowSuccess();
        }catch (Exception e){
            onShowFailure();
        }
    }
}
