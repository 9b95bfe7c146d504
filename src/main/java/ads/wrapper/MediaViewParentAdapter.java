/*
 * Implements MediaViewParentApi for one MediaView. Bringing a child to the front goes through
 * MediaView's static access$001 helper. The immutable flag is written straight into the view's
 * mImmutable field, with no call in between.
 */
package ads.wrapper;

import android.view.View;

import com.facebook.ads.MediaView;
import com.facebook.ads.internal.api.MediaViewParentApi;

public class MediaViewParentAdapter implements MediaViewParentApi {

    public final MediaView mediaView;

    public MediaViewParentAdapter(MediaView mediaView) {
        this.mediaView = mediaView;
    }

    @Override
    public void bringChildToFront(View child) {
        MediaView.access$001(mediaView, child);
    }

    @Override
    public void setImmutable(boolean immutable) {
        mediaView.mImmutable = immutable;
    }
}
