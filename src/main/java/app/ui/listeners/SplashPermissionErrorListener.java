package app.ui.listeners;

import android.widget.Toast;

import app.util.CommonUtils;

import com.daltalor.kidsdoojoy.magicdoodle.activity.SplashActivity;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

/**
 * Shows a short error toast when Dexter encounters any request error.
 */
public class SplashPermissionErrorListener implements PermissionRequestErrorListener {
    /**
     * Used as the toast context, so the splash activity must still be alive when Dexter reports an
     * error.
     */
    public final SplashActivity activity;

    /**
     * Keeps track of the hosting activity so toast messages can use the correct context.
     *
     * @param ctx splash activity instance
     */
    public SplashPermissionErrorListener(SplashActivity ctx) {
        this.activity = ctx;
    }

    /**
     * Displays the error message to indicate the request failed.
     *
     * @param error error payload
     */
    @Override
    public void onError(DexterError error) {
        // The error's text is appended after a fixed prefix. Every request error gets the same
        // short toast and no retry.
        Toast.makeText(activity, CommonUtils.startBuilder("Error occurred! ").append(error.toString()).toString(), Toast.LENGTH_SHORT).show();
    }

}
