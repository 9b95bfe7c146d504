package app.ui.listeners;

import com.daltalor.kidsdoojoy.magicdoodle.activity.SplashActivity;

/**
 * Posted when the splash starts loading its ad: after the fixed wait it moves on to
 * OurApplicationActivity, unless the ad's listener has done so already.
 */
public class SplashRunnable implements Runnable {

    public final SplashActivity activity;

    public SplashRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override public void run() {
        if (!activity.isFinishing()) {
            SplashActivity.openOurApplication(activity);
        }
    }
}
