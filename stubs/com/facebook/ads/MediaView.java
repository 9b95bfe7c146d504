// Stand-in for the Facebook Audience Network SDK's MediaView: an empty container with the field
// and synthetic accessor ads.wrapper.MediaViewParentAdapter uses.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The view that would hold an ad's image or video.
 */
public class MediaView extends FrameLayout {

    /** Written directly by MediaViewParentAdapter.setImmutable. */
    public boolean mImmutable;

    public MediaView(Context context) {
        super(context);
    }

    /** Runs {@code view}'s own ViewGroup.bringChildToFront. */
    public static void access$001(MediaView view, View child) {
        view.superBringChildToFront(child);
    }

    private void superBringChildToFront(View child) {
        super.bringChildToFront(child);
    }
}
