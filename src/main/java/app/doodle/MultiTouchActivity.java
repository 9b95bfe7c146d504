/*
 * Records one touch point, its pointer id and x/y, and while doing so sets the static flags that
 * say whether the device lacks distinct multi-touch. The flags come from the SDK level and, on
 * FROYO and later, from the package manager's feature list.
 */
package app.doodle;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.lang.reflect.Method;

public final class MultiTouchActivity extends Activity {

    public static Method pointerIdMethod;
    public static Method getXMethod;
    public static Method actionMaskedMethod;
    public static Method pointerCountMethod;
    public static Method getYMethod;
    public static boolean noMultiTouchCached;
    public static boolean noMultiTouch = true;
    public static boolean actionMaskedUnavailable = false;
    public static Context appContext;
    public int pointerId;
    public float touchX;
    public float touchY;

    public MultiTouchActivity(int id, float x, float y) {
        int sdkVersion = 0;
        try {
            // Build.VERSION.SDK is the SDK level as a string. If parsing fails, the level stays 0
            // and the device is treated as lacking multi-touch.
            sdkVersion = Integer.parseInt(Build.VERSION.SDK);
        }
        catch (Exception e) { e.printStackTrace();}
        if (sdkVersion < Build.VERSION_CODES.FROYO) {
            noMultiTouchCached = noMultiTouch = true;
        }
        else {
            // appContext must already be set here, because it is dereferenced on FROYO and later.
            PackageManager pm = appContext.getPackageManager();
            // Preset to true, so a failing feature query still leaves multi-touch marked as
            // unavailable.
            noMultiTouchCached = noMultiTouch = true;
            try {
                noMultiTouchCached = noMultiTouch = !pm.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH_DISTINCT);
            }
            catch (Exception e) { e.printStackTrace();}
        }

        pointerId = id;
        touchX = x;
        touchY = y;
    }
}
