package app.ui.listeners;

import b.f.b.a.a.b_2;

/**
 * Registered by FilterCycleListener. Applies the neon2 filter, then resets sessionCount and
 * reloads.
 */
public class Neon2FilterCallback extends b_2 {

    public final FilterCycleListener selector;

    public Neon2FilterCallback(FilterCycleListener selector) {
        this.selector = selector;
    }

    @Override
    public void a() {
        FilterCycleListener.applyNeon2Filter(this.selector);
        this.selector.activity.sessionCount = 0;
        this.selector.activity.interstitialAdLoader.a(this.selector.activity.adRequest);
    }
}
