/*
 * Stand-in for the ad SDK's AdSize, which is not served here: the banner sizes the app asks for.
 */
package com.google.android.gms.ads;

public final class AdSize {

    /** A banner as wide as the screen. */
    public static final AdSize SMART_BANNER = new AdSize();

    /**
     * Holds no width or height, unlike the SDK's AdSize.
     */
    private AdSize() {
    }
}
