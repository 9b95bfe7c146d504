// Stand-in for the Facebook Audience Network SDK's NativeAd: no request is made and no ad ever
// loads; each load reports a no-fill error to the listener, later, on the main thread.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A native ad that never fills.
 */
public class NativeAd implements Ad {

    private NativeAdListener listener;

    /**
     * @param context the caller's context (unused)
     * @param placementId the placement to load (unused, nothing is requested)
     */
    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * Fails with {@link AdError#NO_FILL}: posted to the main looper, so it reaches the listener
     * set at that time, after this call has returned.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            NativeAdListener current = listener;
            if (current != null) {
                current.onError(this, AdError.NO_FILL);
            }
        });
    }

    /** Never true: nothing loads. */
    public boolean isAdLoaded() {
        return false;
    }

    /** Drops the listener, so a pending load result reaches no one. */
    public void destroy() {
        listener = null;
    }
}
