// Stand-in for the Google Mobile Ads SDK's InterstitialAd. No request is made and nothing ever
// loads: each load fails with "no fill" (code 3) about a second later, on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    /** The error code a failed load reports: no fill. */
    private static final int NO_FILL = 3;

    /** How long a load "takes" before it fails, in milliseconds. */
    private static final long LOAD_DELAY_MS = 1000;

    private AdListener listener;

    private String adUnitId;

    /**
     * @param context the caller's context (unused)
     */
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Loads an ad: after about a second, the listener set by then gets onAdFailedToLoad(3), no
     * fill.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            AdListener current = listener;
            if (current != null) {
                current.onAdFailedToLoad(NO_FILL);
            }
        }, LOAD_DELAY_MS);
    }

    /** Whether an ad is loaded: never. */
    public boolean isLoaded() {
        return false;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Shows nothing: no ad is ever loaded. */
    public void show() {
    }
}
