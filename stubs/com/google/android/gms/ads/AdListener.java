// Stand-in for the Google Mobile Ads SDK's AdListener. Every callback is empty; the app overrides
// the ones it needs. The stand-in interstitial only ever calls onAdFailedToLoad(int).
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    /** The ad failed to load, with an error code (3: no fill). */
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }
}
