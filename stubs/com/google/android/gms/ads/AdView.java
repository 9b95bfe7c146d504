// Stand-in for the Google Mobile Ads SDK's banner AdView: an empty view, declared in layouts, that
// never shows a banner. a(d_2) is the obfuscated load call the app's code makes.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import b.f.b.a.a.d_2;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Loads a banner: no request is made and the view stays empty.
     */
    public void a(d_2 request) {
    }
}
