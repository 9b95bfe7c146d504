package app.ui.listeners;

import com.google.android.gms.ads.AdListener;

/**
 * Registered by FilterCycleListener. Applies the neon filter, then resets filterStep and
 * reloads.
 */
public class NeonFilterCallback extends AdListener {

    public final FilterCycleListener selector;

    public NeonFilterCallback(FilterCycleListener selector) {
        this.selector = selector;
    }

    @Override
    public void onAdClosed() {
        FilterCycleListener.applyNeonFilter(this.selector);
        this.selector.activity.filterStep = 0;
        this.selector.activity.interstitialAdLoader.loadAd(this.selector.activity.adRequest);
    }
}
