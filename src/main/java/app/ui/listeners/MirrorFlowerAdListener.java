/*
 * After the interstitial closes, applies mirror flags where only the fourth is set, then loads the
 * next interstitial with the activity's shared request and resets mirrorStep to zero.
 */
package app.ui.listeners;

import com.daltalor.kidsdoojoy.magicdoodle.activity.MainActivity;
import com.google.android.gms.ads.AdListener;

public class MirrorFlowerAdListener extends AdListener {
     public final MainActivity activity;

     public MirrorFlowerAdListener(MainActivity activity) {
        this.activity = activity;
   }

     @Override
     public void onAdClosed() {
        this.activity.drawingView.setMirrorModes(false, false, false, true, false, false);
        this.activity.interstitialAdLoader.loadAd(this.activity.adRequest);
        this.activity.mirrorStep = 0;
     }
}
