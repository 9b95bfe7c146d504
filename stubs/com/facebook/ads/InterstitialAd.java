// Stand-in for the Facebook Audience Network SDK's InterstitialAd: no request is made and no ad
// ever loads; each load reports a no-fill error to the listener, later, on the main thread.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.EnumSet;

/**
 * A full-screen ad that never fills.
 */
public class InterstitialAd implements Ad {

    private InterstitialAdListener listener;

    /**
     * @param context the caller's context (unused)
     * @param placementId the placement to load (unused, nothing is requested)
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Fails with {@link AdError#NO_FILL}: posted to the main looper, so it reaches the listener
     * set at that time, after this call has returned.
     */
    public void loadAd(EnumSet<CacheFlag> cacheFlags) {
        new Handler(Looper.getMainLooper()).post(() -> {
            InterstitialAdListener current = listener;
            if (current != null) {
                current.onError(this, AdError.NO_FILL);
            }
        });
    }

    /** Never true: nothing loads. */
    public boolean isAdLoaded() {
        return false;
    }

    /**
     * Shows nothing, since no ad is loaded.
     *
     * @return false, nothing was shown
     */
    public boolean show() {
        return false;
    }

    /** Drops the listener, so a pending load result reaches no one. */
    public void destroy() {
        listener = null;
    }
}
