package app.zoom;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Default no-op listener: every callback does nothing, and each one that returns a value reports
 * the event as handled.
 */
public class DefaultGestureListener implements GestureDetector.OnGestureListener {
	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}

	@Override
	public void onShowPress(MotionEvent e) {}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return true;
	}
}
