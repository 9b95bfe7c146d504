package app.ui.listeners;

import b.f.b.a.a.b_2;

import com.daltalor.kidsdoojoy.magicdoodle.activity.SplashActivity;

/**
 * Moves the splash screen on to the app from two different callbacks.
 */
public class SplashAdListener extends b_2 {

    public final SplashActivity activity;

    public SplashAdListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        // The no-argument callback continues to the app launch.
        SplashActivity.openOurApplication(this.activity);
    }

    @Override
    public void a(int i) {
        // The int argument is ignored, so this callback launches the app exactly as a() does.
        SplashActivity.openOurApplication(this.activity);
    }

    @Override
    public void b() {
    }

    @Override
    public void c() {
    }

    @Override
    public void d() {
        this.activity.interstitialAd.a_5.c();
    }

    @Override
    public void E() {
    }

    @Override
    public void e() {
    }
}
