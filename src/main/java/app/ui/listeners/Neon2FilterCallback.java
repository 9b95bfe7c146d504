package app.ui.listeners;

import com.google.android.gms.ads.AdListener;

/**
 * Registered by FilterCycleListener. Applies the neon2 filter, then resets filterStep and
 * reloads.
 */
public class Neon2FilterCallback extends AdListener {

    public final FilterCycleListener selector;

    public Neon2FilterCallback(FilterCycleListener selector) {
        this.selector = selector;
    }

    @Override
    public void onAdClosed() {
        FilterCycleListener.applyNeon2Filter(this.selector);
        this.selector.activity.filterStep = 0;
        this.selector.activity.interstitialAdLoader.loadAd(this.selector.activity.adRequest);
    }
}
