package app.ui.listeners;

import com.google.android.gms.ads.AdListener;

/**
 * Registered by FilterCycleListener. Applies the emboss filter, then resets filterStep and
 * reloads.
 */
public class EmbossFilterCallback extends AdListener {

    public final FilterCycleListener selector;

    public EmbossFilterCallback(FilterCycleListener selector) {
        this.selector = selector;
    }

    @Override
    public void onAdClosed() {
        FilterCycleListener.applyEmbossFilter(this.selector);
        this.selector.activity.filterStep = 0;
        this.selector.activity.interstitialAdLoader.loadAd(this.selector.activity.adRequest);
    }
}
