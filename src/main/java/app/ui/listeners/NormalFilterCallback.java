package app.ui.listeners;

import b.f.b.a.a.b_2;

/**
 * Registered by FilterCycleListener. Applies the normal filter, then reloads and resets
 * sessionCount.
 */
public class NormalFilterCallback extends b_2 {

    public final FilterCycleListener selector;

    public NormalFilterCallback(FilterCycleListener selector) {
        this.selector = selector;
    }

    @Override
    public void a() {
        FilterCycleListener.applyNormalFilter(this.selector);
        this.selector.activity.interstitialAdLoader.a(this.selector.activity.adRequest);
        // Resetting sessionCount to 0 restarts the count towards the next ad.
        this.selector.activity.sessionCount = 0;
    }
}
