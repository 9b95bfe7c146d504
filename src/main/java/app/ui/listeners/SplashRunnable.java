package app.ui.listeners;

import com.daltalor.kidsdoojoy.magicdoodle.activity.SplashActivity;

/**
 * Runs no work, and the constructor keeps nothing from its argument.
 */
public class SplashRunnable implements Runnable {

    public SplashRunnable(SplashActivity activity) {}

    @Override public void run() {
    }
}
