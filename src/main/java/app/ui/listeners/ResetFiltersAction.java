/*
 * Ad listener that, when the interstitial closes, turns off all six mirror flags on the drawing
 * view, starts loading the next ad and resets mirrorStep to 0.
 */
package app.ui.listeners;

import com.daltalor.kidsdoojoy.magicdoodle.activity.MainActivity;
import com.google.android.gms.ads.AdListener;

public class ResetFiltersAction extends AdListener {

    public final MainActivity activity;

    public ResetFiltersAction(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        this.activity.drawingView.setMirrorModes(false, false, false, false, false, false);
        this.activity.interstitialAdLoader.loadAd(this.activity.adRequest);
        this.activity.mirrorStep = 0;
    }
}
