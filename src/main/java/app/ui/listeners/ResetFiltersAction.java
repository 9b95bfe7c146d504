package app.ui.listeners;

import b.f.b.a.a.b_2;

import com.daltalor.kidsdoojoy.magicdoodle.activity.MainActivity;

public class ResetFiltersAction extends b_2 {

    public final MainActivity activity;

    public ResetFiltersAction(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        // Preset with all six flags false.
        this.activity.drawingView.setMirrorModes(false, false, false, false, false, false);
        this.activity.interstitialAdLoader.a(this.activity.adRequest);
        // mirrorStep is reset to 0 after the flags and request, as every preset does.
        this.activity.mirrorStep = 0;
    }
}
