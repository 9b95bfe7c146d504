package app.ui.listeners;

import b.f.b.a.a.b_2;

import com.daltalor.kidsdoojoy.magicdoodle.activity.MainActivity;

public class MirrorToyAdListener extends b_2 {
     public final MainActivity activity;

     public MirrorToyAdListener(MainActivity activity) {
        this.activity = activity;
   }

     @Override
     public void a() {
        // Preset pattern: false, false, false, true, true, true. Only these booleans distinguish
        // the presets.
        this.activity.drawingView.setMirrorModes(false, false, false, true, true, true);
        this.activity.interstitialAdLoader.a(this.activity.adRequest);
        this.activity.mirrorStep = 0;
     }
}
