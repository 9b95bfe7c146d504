package app.ui.listeners;

import com.google.android.gms.ads.AdListener;

/**
 * Registered by FilterCycleListener. Applies the blur filter, then resets filterStep and
 * reloads.
 */
public class BlurFilterCallback extends AdListener {

    public final FilterCycleListener selector;

    public BlurFilterCallback(FilterCycleListener selector) {
        this.selector = selector;
    }

    @Override
    public void onAdClosed() {
        FilterCycleListener.applyBlurFilter(this.selector);
        this.selector.activity.filterStep = 0;
        this.selector.activity.interstitialAdLoader.loadAd(this.selector.activity.adRequest);
    }
}
