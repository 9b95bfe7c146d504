package a.a.b.b.a;

import android.graphics.PointF;
import android.util.Log;
import android.view.MotionEvent;

import b.f.b.a.e.a.Eu;

/**
 * Small helpers: the midpoint of a two-finger touch, and the logging that CommonUtils' ad helpers
 * call.
 */
public final class k {

    public static final String TAG = "k";

    /**
     * Sets point to the midpoint of the event's first two pointers.
     */
    public static void a(PointF point, MotionEvent event) {
        point.set((event.getX(0) + event.getX(1)) / 2f, (event.getY(0) + event.getY(1)) / 2f);
    }

    /**
     * Logs that a named task was created.
     */
    public static void a(Eu task, String name) {
        Log.v(TAG, name + ": " + task);
    }

    /**
     * Logs an error with its cause.
     */
    public static void c(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
