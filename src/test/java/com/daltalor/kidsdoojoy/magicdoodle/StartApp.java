package com.daltalor.kidsdoojoy.magicdoodle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.daltalor.kidsdoojoy.magicdoodle.activity.OurApplicationActivity;
import com.daltalor.kidsdoojoy.magicdoodle.activity.SplashActivity;
import com.karumi.dexter.DexterActivity;
import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Starts the app with Robolectric as its host (not a test; run it by name, see README). It does
 * only the host's part: creates the manifest's content provider, launches SplashActivity, accepts
 * the permissions when they are asked for, builds each activity the app starts, lets time pass,
 * and for each screen reached prints its name and saves a PNG of its window under target/screens/.
 * With -Dapp.list.url the app-list setting points at that address (the app-list stand-in server).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String appListUrl = System.getProperty("app.list.url");
        if (appListUrl != null) {
            PreferenceManager.getDefaultSharedPreferences(app).edit().putString("app_list_url", appListUrl).commit();
        }
        // Android creates the manifest's content providers at start; Robolectric leaves it to us.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        save(screen);
        // About fifteen seconds of the app's time, a tenth of a second at a time.
        for (int step = 0; step < 150 && !(screen instanceof OurApplicationActivity); step++) {
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started == null) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            } else if (started.getComponent() == null) {
                // The system's permission screen, answered in acceptPermissions.
                continue;
            } else if (DexterActivity.class.getName().equals(started.getComponent().getClassName())) {
                acceptPermissions(Robolectric.buildActivity(DexterActivity.class, started).setup().get());
            } else {
                Class<? extends Activity> type = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
                screen = Robolectric.buildActivity(type, started).setup().get();
                save(screen);
            }
        }
        // The app list arrives from the network on another thread.
        for (int wait = 0; wait < 50; wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        save(screen);
    }

    /** What a user accepting every permission that the app asks for does. */
    private static void acceptPermissions(Activity dexter) {
        ShadowActivity.PermissionsRequest request = shadowOf(dexter).getLastRequestedPermission();
        if (request == null) {
            return;
        }
        shadowOf(dexter.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
    }

    private static void save(Activity activity) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View window = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + activity.getClass().getSimpleName() + " -> " + file);
    }
}
