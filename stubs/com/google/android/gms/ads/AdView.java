// Stand-in for the Google Mobile Ads SDK's banner AdView: an empty view, declared in layouts, that
// never shows a banner.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Loads a banner: no request is made and the view stays empty.
     */
    public void loadAd(AdRequest request) {
    }
}
