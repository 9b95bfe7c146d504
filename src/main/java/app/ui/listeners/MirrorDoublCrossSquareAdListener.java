/*
 * After the interstitial closes, applies this pattern's mirror flags, which differ from the
 * CrossLinearSquare listener's only in the first one, then loads the next interstitial and resets
 * mirrorStep.
 */
package app.ui.listeners;

import com.daltalor.kidsdoojoy.magicdoodle.activity.MainActivity;
import com.google.android.gms.ads.AdListener;

public class MirrorDoublCrossSquareAdListener extends AdListener {
     public final MainActivity activity;

     public MirrorDoublCrossSquareAdListener(MainActivity activity) {
        this.activity = activity;
   }

     @Override
     public void onAdClosed() {
        this.activity.drawingView.setMirrorModes(true, false, true, true, true, true);
        this.activity.interstitialAdLoader.loadAd(this.activity.adRequest);
        this.activity.mirrorStep = 0;
     }
}
