/*
 * Robolectric tests of SplashActivity and DashBoard, which drive time forward on the main looper
 * with idleFor so that the ad load fails and the fixed waits run out. SplashActivity first starts
 * Dexter's permission screen; the tests build that screen from the splash's intent and answer it
 * by granting or denying. They then count how often OurApplicationActivity is started. On
 * DashBoard, each button shows the progress bar and moves on once the ad fails. The gallery pick
 * stores its bitmap in the static DashBoard.selectedBitmap, which the next MainActivity uses as
 * its background.
 */
package com.daltalor.kidsdoojoy.magicdoodle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.daltalor.kidsdoojoy.magicdoodle.activity.DashBoard;
import com.daltalor.kidsdoojoy.magicdoodle.activity.MainActivity;
import com.daltalor.kidsdoojoy.magicdoodle.activity.MyCreationGalleryActivity;
import com.daltalor.kidsdoojoy.magicdoodle.activity.OurApplicationActivity;
import com.daltalor.kidsdoojoy.magicdoodle.activity.SplashActivity;
import com.karumi.dexter.DexterActivity;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The splash screen and the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

    /**
     * Fails with a NullPointerException when nothing was started, which also fails the test.
     */
    private static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** How many times OurApplicationActivity was started since the last look. */
    private static int ourApplicationsOpened(Activity activity) {
        int count = 0;
        // Drains every queued start, so a later call counts only starts made after this one;
        // intents without a component never count.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null
                    && intent.getComponent().getClassName().equals(OurApplicationActivity.class.getName())) {
                count++;
            }
        }
        return count;
    }

    /** Builds the splash and the permission screen it starts. */
    private static Activity splashAskingPermissions(SplashActivity[] splash) {
        // The array acts as an out-parameter: the caller keeps the splash while the helper returns
        // Dexter's activity.
        splash[0] = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent dexterIntent = shadowOf(splash[0]).getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), dexterIntent.getComponent().getClassName());
        // Built from the splash's own intent, so Dexter receives the request the splash made.
        return Robolectric.buildActivity(DexterActivity.class, dexterIntent).setup().get();
    }

    /** The user accepts every permission Dexter asks for. */
    private static void accept(Activity dexter) {
        ShadowActivity.PermissionsRequest request = shadowOf(dexter).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).contains("android.permission.WRITE_EXTERNAL_STORAGE"));
        // Grants at application level first, so later permission checks see them as granted, then
        // delivers the result the way the system would.
        shadowOf(dexter.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
    }

    @Test
    public void splashWithAcceptedPermissionsOpensOurApplicationsWhenTheAdFails() {
        SplashActivity[] splash = new SplashActivity[1];
        accept(splashAskingPermissions(splash));
        // The interstitial's load fails about a second after the splash started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // Exactly one start within 1.1 s, and the splash finishes with it.
        assertEquals(1, ourApplicationsOpened(splash[0]));
        assertTrue(splash[0].isFinishing());
        // The fixed wait then finds the splash gone and opens nothing more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals(0, ourApplicationsOpened(splash[0]));
    }

    @Test
    public void splashAnsweredAfterTheAdFailedMovesOnAfterTheFixedWait() {
        SplashActivity[] splash = new SplashActivity[1];
        Activity dexter = splashAskingPermissions(splash);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the ad fails unheard
        accept(dexter);
        // Seven seconds after the splash was built nothing has opened; by eight seconds the fixed
        // wait has ended and opened the screen once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(0, ourApplicationsOpened(splash[0]));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, ourApplicationsOpened(splash[0]));
        assertTrue(splash[0].isFinishing());
    }

    @Test
    public void splashWithPermissionsDeniedOnceStillOpensOurApplications() {
        SplashActivity[] splash = new SplashActivity[1];
        Activity dexter = splashAskingPermissions(splash);
        ShadowActivity.PermissionsRequest request = shadowOf(dexter).getLastRequestedPermission();
        // Showing the rationale marks these as denied but still askable, the case the test name
        // calls "denied once".
        for (String permission : request.requestedPermissions) { // denied, but not "never ask again"
            shadowOf(dexter.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        // After the denial, the 7 s wait still leads to exactly one start.
        assertEquals(1, ourApplicationsOpened(splash[0]));
    }

    /** Taps the button, lets the ad fail, and returns the name of the screen then started. */
    private static String tapThroughAd(DashBoard board, int button) {
        board.findViewById(button).performClick();
        // The progress bar shows at once, before the ad answers; idle then lets the ad's failure
        // run its callback, which starts the next screen.
        assertEquals(View.VISIBLE, board.progressBar.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        return started(board);
    }

    @Test
    public void dashBoardStartGalleryAndMyCreationGoOnAfterTheAdFails() {
        // Static and shared with MainActivity, so it is cleared first to keep another test's image
        // from leaking in.
        DashBoard.selectedBitmap = null;
        DashBoard board = Robolectric.buildActivity(DashBoard.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(MainActivity.class.getName(), tapThroughAd(board, R.id.ivStart));
        // Hidden again once the ad path has ended.
        assertEquals(View.GONE, board.progressBar.getVisibility());

        board.findViewById(R.id.txtGetGalleryImage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult pick = shadowOf(board).getNextStartedActivityForResult();
        // The pick is started for a result with request code 102, as a chooser wrapping a
        // GET_CONTENT request for any image type.
        assertEquals(102, pick.requestCode);
        Intent getContent = pick.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, getContent.getAction());
        assertEquals("image/*", getContent.getType());
        // The picker answers with an image (the host's MediaStore decodes any as a stand-in bitmap).
        Uri image = Uri.parse("content://media/external/images/media/7");
        // Delivers the picked URI to the board as the picker would; the board stores the decoded
        // bitmap and starts MainActivity.
        shadowOf(board).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(image));
        assertNotNull(DashBoard.selectedBitmap);
        Intent drawing = shadowOf(board).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), drawing.getComponent().getClassName());
        // The picked image becomes the drawing's background once; the next Start draws without it.
        assertNotNull(Robolectric.buildActivity(MainActivity.class, drawing).setup().get().drawingView.backgroundBitmap);
        assertEquals(MainActivity.class.getName(), tapThroughAd(board, R.id.ivStart));
        assertNull(Robolectric.buildActivity(MainActivity.class).setup().get().drawingView.backgroundBitmap);

        // My Creation goes through the same ad wait and opens the gallery of saved drawings.
        assertEquals(MyCreationGalleryActivity.class.getName(), tapThroughAd(board, R.id.txtMyCreation));

        // Left before the ad answers, the board starts nothing.
        ActivityController<DashBoard> left = Robolectric.buildActivity(DashBoard.class).setup();
        // Clears the starts left by setup, so the null at the end shows that nothing was started
        // after leaving.
        shadowOf(left.get()).clearNextStartedActivities();
        left.get().findViewById(R.id.ivStart).performClick();
        // The board is destroyed before idle, so the ad's failure arrives after the board has
        // gone.
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(left.get()).getNextStartedActivity());
    }
}
