/*
 * Cycles the color button through four modes, driven by the activity's colorModeStep. Step 0 turns
 * rainbow on, step 1 switches to multi-color, step 2 turns both off, and step 3 restores the next
 * button and sets the drawing flag back to true. Every tap hides the stroke-width bar, turns
 * erasing off, advances the step with wrap-around, then gives sound and vibration feedback.
 */
package app.ui.listeners;

import android.view.View;

import com.daltalor.kidsdoojoy.magicdoodle.R;
import com.daltalor.kidsdoojoy.magicdoodle.activity.MainActivity;

/**
 * colorModeStep selects one of four modes, 0 to 3, and advances by one on every click.
 */
public class RainbowToggleListener implements View.OnClickListener {

    public final MainActivity activity;

    public RainbowToggleListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // GONE, so the seek bar is hidden and frees its layout space.
        this.activity.strokeWidthSeekBar.setVisibility(View.GONE);
        this.activity.drawingView.setErase(false);

        if (MainActivity.getColorModeStep(this.activity) == 0) {
            // Step 0 acts only while the drawing flag is true. Otherwise this tap changes nothing
            // here, but the step still advances, so the next tap runs step 1.
            if (MainActivity.isDrawingEnabled(this.activity)) {
                this.activity.nextButton.setBackgroundResource(R.drawable.rainb1);
                this.activity.nextButton.setText("");
                MainActivity.setDrawingEnabled(this.activity, false);
                this.activity.drawingView.setRainbow(true);
                this.activity.drawingView.toggleColorMode();
            }
        } else if (MainActivity.getColorModeStep(this.activity) == 1) {
            this.activity.nextButton.setBackgroundResource(R.drawable.rainbow);
            MainActivity.setDrawingEnabled(this.activity, false);
            this.activity.drawingView.setRainbow(false);
            this.activity.drawingView.setMultiColor(true, false);
        } else if (MainActivity.getColorModeStep(this.activity) == 2) {
            this.activity.drawingView.setRainbow(false);
            this.activity.nextButton.setBackgroundResource(R.drawable.off);
            MainActivity.setDrawingEnabled(this.activity, false);
            this.activity.drawingView.setRainbow(false);
            this.activity.drawingView.setMultiColor(false, false);
        } else if (MainActivity.getColorModeStep(this.activity) == 3) {
            this.activity.nextButton.setBackgroundResource(R.drawable.next_btn_on);
            this.activity.nextButton.setText("");
            MainActivity.setDrawingEnabled(this.activity, true);
            this.activity.drawingView.setRainbow(false);
            this.activity.drawingView.setMultiColor(false, false);
            // toggleColorMode is called only in steps 0 and 3.
            this.activity.drawingView.toggleColorMode();
        }

        // Cycles through the four modes
        MainActivity.incrementColorModeStep(this.activity);
        // Example: at step 3 the increment gives 4, which is reset to 0, so the fifth tap acts
        // like the first.
        if (MainActivity.getColorModeStep(this.activity) > 3) {
            MainActivity.setColorModeStep(this.activity, 0);
        }

        // Feedback comes after the mode change. Sound is skipped when there is no player, but
        // vibration runs on every tap.
        if (this.activity.soundPlayer != null) {
            this.activity.soundPlayer.playSoundAsync();
        }
        MainActivity.vibrateFeedback(this.activity);
    }
}
