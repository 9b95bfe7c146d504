package app.ui.listeners;

import b.f.b.a.a.b_2;

/**
 * Registered by FilterCycleListener. Applies the emboss filter, then resets sessionCount and
 * reloads.
 */
public class EmbossFilterCallback extends b_2 {

    public final FilterCycleListener selector;

    public EmbossFilterCallback(FilterCycleListener selector) {
        this.selector = selector;
    }

    @Override
    public void a() {
        FilterCycleListener.applyEmbossFilter(this.selector);
        this.selector.activity.sessionCount = 0;
        this.selector.activity.interstitialAdLoader.a(this.selector.activity.adRequest);
    }
}
