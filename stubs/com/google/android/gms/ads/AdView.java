/*
 * Stand-in for the ad SDK's AdView, which is not served here. No network: once loadAd is called
 * it shows a plain placeholder naming its ad unit.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Each call adds another placeholder child at once, while the SDK fetches an ad over the
     * network.
     */
    public void loadAd(AdRequest request) {
        addView(request.placeholder(getContext(), "Banner", adUnitId, 0xFF1565C0));
    }

    /** Nothing refreshes here, so there is nothing to stop. */
    public void pause() {
    }

    public void resume() {
    }

    /** Drops the placeholder. */
    public void destroy() {
        removeAllViews();
    }
}
