/*
 * Handles Dexter's callbacks for the splash screen's multi-permission request: the result hands
 * control to SplashActivity.startLoading, and a rationale request is answered by going on at once.
 */
package app.ui.listeners;

import android.util.Log;

import com.daltalor.kidsdoojoy.magicdoodle.activity.SplashActivity;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

public class SplashPermissionListener implements MultiplePermissionsListener {

    public final SplashActivity activity;

    public SplashPermissionListener(SplashActivity activity) {this.activity = activity;}

    /**
     * Both branches make the same call, so startup continues whether every permission is granted
     * or any is denied.
     */
    @Override public void onPermissionsChecked(MultiplePermissionsReport report) {
        // The branch only picks the debug message logged under SplashActivity's tag.
        if (report.areAllPermissionsGranted()) {
            Log.d(SplashActivity.TAG, "onPermissionGranted");
            SplashActivity.startLoading(activity);
        } else {
            Log.d(SplashActivity.TAG, "onPermissionDenied");
            SplashActivity.startLoading(activity);
        }
    }

    /**
     * Dexter waits for a token call here; continuing straight away brings up the system prompt
     * with no rationale screen first.
     */
    @Override public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        token.continuePermissionRequest();
    }
}
