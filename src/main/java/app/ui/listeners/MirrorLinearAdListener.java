/*
 * After the interstitial closes, applies mirror flags where only the third and fourth are set,
 * then loads the next interstitial with the shared request and resets mirrorStep.
 */
package app.ui.listeners;

import com.daltalor.kidsdoojoy.magicdoodle.activity.MainActivity;
import com.google.android.gms.ads.AdListener;

public class MirrorLinearAdListener extends AdListener {
     public final MainActivity activity;

     public MirrorLinearAdListener(MainActivity activity) {
        this.activity = activity;
   }

     @Override
     public void onAdClosed() {
        this.activity.drawingView.setMirrorModes(false, false, true, true, false, false);
        this.activity.interstitialAdLoader.loadAd(this.activity.adRequest);
        this.activity.mirrorStep = 0;
     }
}
