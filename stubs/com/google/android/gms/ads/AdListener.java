/*
 * Stand-in for the ad SDK's AdListener, which is not served here: the ad events that the app
 * listens for.
 */
package com.google.android.gms.ads;

/**
 * Only onAdLoaded exists here, while the SDK class has more callbacks, such as onAdClosed.
 */
public abstract class AdListener {

    /** Called on the main thread once an ad has loaded. */
    public void onAdLoaded() {
    }
}
