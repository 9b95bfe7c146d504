package app.ui.listeners;

import b.f.b.a.a.b_2;

import com.daltalor.kidsdoojoy.magicdoodle.activity.MainActivity;

public class MirrorLinearAdListener extends b_2 {
     public final MainActivity activity;

     public MirrorLinearAdListener(MainActivity activity) {
        this.activity = activity;
   }

     @Override
     public void a() {
        // Preset pattern: false, false, true, true, false, false. Only these six booleans
        // distinguish the presets.
        this.activity.drawingView.setMirrorModes(false, false, true, true, false, false);
        this.activity.interstitialAdLoader.a(this.activity.adRequest);
        this.activity.mirrorStep = 0;
     }
}
