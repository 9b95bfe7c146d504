package app.ui.listeners;

import b.f.b.a.a.b_2;

/**
 * Registered by FilterCycleListener. Applies the blur filter, then resets sessionCount and
 * reloads.
 */
public class BlurFilterCallback extends b_2 {

    public final FilterCycleListener selector;

    public BlurFilterCallback(FilterCycleListener selector) {
        this.selector = selector;
    }

    @Override
    public void a() {
        FilterCycleListener.applyBlurFilter(this.selector);
        this.selector.activity.sessionCount = 0;
        this.selector.activity.interstitialAdLoader.a(this.selector.activity.adRequest);
    }
}
