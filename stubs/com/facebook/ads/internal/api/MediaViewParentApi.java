// Stand-in for the Facebook Audience Network SDK's MediaViewParentApi: the calls handed back to a
// MediaView's own handling, as ads.wrapper.MediaViewParentAdapter implements them.
package com.facebook.ads.internal.api;

import android.view.View;

public interface MediaViewParentApi {

    void bringChildToFront(View child);

    void setImmutable(boolean immutable);
}
