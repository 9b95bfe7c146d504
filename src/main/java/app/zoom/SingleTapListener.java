package app.zoom;

import android.view.MotionEvent;

public class SingleTapListener extends DefaultGestureListener {
    public final PhotoZoomTouchListener touchListener;

    public SingleTapListener(PhotoZoomTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    /**
     * Each single tap goes to the owner's onSingleTap hook and is always reported as consumed.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        PhotoZoomTouchListener.onSingleTap(this.touchListener);
        return true;
    }
}
