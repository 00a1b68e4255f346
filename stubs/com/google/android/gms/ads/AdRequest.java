/*
 * Stand-in for the ad SDK's AdRequest, which is not served here. No network: a request only
 * names its test devices, and an ad loaded with one is shown as a plain placeholder.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

public final class AdRequest {

    /** Marks any emulator as a test device. */
    public static final String DEVICE_ID_EMULATOR = "emulator";

    private final Set<String> testDevices;

    private AdRequest(Set<String> testDevices) {
        this.testDevices = testDevices;
    }

    /** The placeholder for an ad of this kind and unit: white text on the given colour. */
    TextView placeholder(Context context, String kind, String adUnitId, int color) {
        TextView view = new TextView(context);
        // Any added test device gives the "test ad" label, while the SDK serves test ads only on a
        // device whose ID matches.
        view.setText(kind + (testDevices.isEmpty() ? " ad: " : " test ad: ") + adUnitId);
        view.setTextColor(0xFFFFFFFF);
        view.setBackgroundColor(color);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 24, 0, 24);
        return view;
    }

    public static final class Builder {

        private final Set<String> testDevices = new HashSet<String>();

        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(testDevices);
        }
    }
}
