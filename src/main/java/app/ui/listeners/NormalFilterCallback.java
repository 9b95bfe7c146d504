package app.ui.listeners;

import com.google.android.gms.ads.AdListener;

/**
 * Registered by FilterCycleListener. Applies the normal filter, then reloads and resets
 * filterStep.
 */
public class NormalFilterCallback extends AdListener {

    public final FilterCycleListener selector;

    public NormalFilterCallback(FilterCycleListener selector) {
        this.selector = selector;
    }

    @Override
    public void onAdClosed() {
        FilterCycleListener.applyNormalFilter(this.selector);
        this.selector.activity.interstitialAdLoader.loadAd(this.selector.activity.adRequest);
        // Resetting filterStep to 0 restarts the count towards the next ad.
        this.selector.activity.filterStep = 0;
    }
}
