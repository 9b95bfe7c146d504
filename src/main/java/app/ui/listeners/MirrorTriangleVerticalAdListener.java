package app.ui.listeners;

import b.f.b.a.a.b_2;

import com.daltalor.kidsdoojoy.magicdoodle.activity.MainActivity;

public class MirrorTriangleVerticalAdListener extends b_2 {
     public final MainActivity activity;

     public MirrorTriangleVerticalAdListener(MainActivity activity) {
        this.activity = activity;
   }

     @Override
     public void a() {
        // Preset pattern: false, false, false, false, false, true. Only these six booleans
        // distinguish the presets.
        this.activity.drawingView.setMirrorModes(false, false, false, false, false, true);
        this.activity.interstitialAdLoader.a(this.activity.adRequest);
        this.activity.mirrorStep = 0;
     }
}
