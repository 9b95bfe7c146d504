/*
 * After the interstitial closes, applies mirror flags where only the fifth is set, then loads the
 * next interstitial with the activity's shared request and resets mirrorStep to zero.
 */
package app.ui.listeners;

import com.daltalor.kidsdoojoy.magicdoodle.activity.MainActivity;
import com.google.android.gms.ads.AdListener;

public class MirrorTriangleHorizontalAdListener extends AdListener {
     public final MainActivity activity;

     public MirrorTriangleHorizontalAdListener(MainActivity activity) {
        this.activity = activity;
   }

     @Override
     public void onAdClosed() {
        this.activity.drawingView.setMirrorModes(false, false, false, false, true, false);
        this.activity.interstitialAdLoader.loadAd(this.activity.adRequest);
        this.activity.mirrorStep = 0;
     }
}
