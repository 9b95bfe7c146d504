package app.ui.listeners;

import b.f.b.a.a.b_2;

/**
 * Registered by FilterCycleListener. Applies the neon filter, then resets sessionCount and
 * reloads.
 */
public class NeonFilterCallback extends b_2 {

    public final FilterCycleListener selector;

    public NeonFilterCallback(FilterCycleListener selector) {
        this.selector = selector;
    }

    @Override
    public void a() {
        FilterCycleListener.applyNeonFilter(this.selector);
        this.selector.activity.sessionCount = 0;
        this.selector.activity.interstitialAdLoader.a(this.selector.activity.adRequest);
    }
}
