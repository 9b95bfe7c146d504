// Stand-in for the Facebook Audience Network SDK's banner AdView: an empty view that never shows
// an ad, plus the synthetic accessor ads.wrapper.AdViewParentAdapter calls.
package com.facebook.ads;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

/**
 * A banner slot that stays empty.
 */
public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    /**
     * Nothing was loaded, so there is nothing to release.
     */
    public void destroy() {
    }

    /** Runs {@code view}'s own View.onConfigurationChanged. */
    public static void access$001(AdView view, Configuration newConfig) {
        view.superOnConfigurationChanged(newConfig);
    }

    private void superOnConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
