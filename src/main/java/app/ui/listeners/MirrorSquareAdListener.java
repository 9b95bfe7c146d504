package app.ui.listeners;

import b.f.b.a.a.b_2;

import com.daltalor.kidsdoojoy.magicdoodle.activity.MainActivity;

public class MirrorSquareAdListener extends b_2 {
     public final MainActivity activity;

     public MirrorSquareAdListener(MainActivity activity) {
        this.activity = activity;
   }

     @Override
     public void a() {
        // Preset pattern: false, true, true, true, true, true. Only these booleans distinguish the
        // presets.
        this.activity.drawingView.setMirrorModes(false, true, true, true, true, true);
        this.activity.interstitialAdLoader.a(this.activity.adRequest);
        this.activity.mirrorStep = 0;
     }
}
