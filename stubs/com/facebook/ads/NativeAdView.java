// Stand-in for the Facebook Audience Network SDK's NativeAdView: rendering a native ad. No native
// ad ever loads here, so the rendered view is always empty.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public final class NativeAdView {

    private NativeAdView() {
    }

    /**
     * @return an empty view: {@code nativeAd} never holds an ad to draw
     */
    public static View render(Context context, NativeAd nativeAd) {
        return new View(context);
    }
}
