package app.zoom;

import android.graphics.PointF;
import android.view.View;

/**
 * Restores the screen after a zoom. It runs directly, or as the end action of the animation back
 * to the original spot.
 */
public class ResetRunnable implements Runnable {
    public final PhotoZoomTouchListener touchListener;

    public ResetRunnable(PhotoZoomTouchListener touchListener) {
        this.touchListener = touchListener;
    }
    @Override
    public void run() {
        // The overlay views come out of the decor before the original target is shown again.
        PhotoZoomTouchListener.removeFromDecor(this.touchListener, PhotoZoomTouchListener.getBackground(this.touchListener));
        PhotoZoomTouchListener.removeFromDecor(this.touchListener, PhotoZoomTouchListener.getImage(this.touchListener));
        PhotoZoomTouchListener.getTarget(this.touchListener).setVisibility(View.VISIBLE);
        PhotoZoomTouchListener.setImage(this.touchListener, null);
        PhotoZoomTouchListener.setPosition(this.touchListener, new PointF());
        PhotoZoomTouchListener.setTouchOffset(this.touchListener, new PointF());
        // Clearing resetting lets onTouch handle events again.
        PhotoZoomTouchListener.setResetting(this.touchListener, false);
        PhotoZoomTouchListener.setTouchMode(this.touchListener, PhotoZoomTouchListener.zoomStop);
        PhotoZoomTouchListener.onReset(this.touchListener);
        // Only undoes the fullscreen flags, which zoom sets only under the same check.
        if (PhotoZoomTouchListener.getOptions(this.touchListener).isImmersiveModeEnabled()) {
            PhotoZoomTouchListener.showSystemUi(this.touchListener);
        }
    }
}
