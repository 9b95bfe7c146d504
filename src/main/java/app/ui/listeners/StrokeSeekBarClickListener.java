package app.ui.listeners;

import android.view.View;

import com.daltalor.kidsdoojoy.magicdoodle.activity.MainActivity;

/**
 * Listener attached to the stroke width button.
 */
public class StrokeSeekBarClickListener implements View.OnClickListener {

    public final MainActivity activity;

    /**
     * Stores a reference to the activity so UI elements can be toggled.
     *
     * @param activity host activity
     */
    public StrokeSeekBarClickListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Reveals the stroke width SeekBar and wires its change listener.
     *
     * @param view tapped view
     */
    @Override
    public void onClick(View view) {
        // INVISIBLE keeps the scroll layout's space reserved while the seek bar is shown in its
        // place.
        MainActivity.horizontalScrollLayout.setVisibility(View.INVISIBLE);
        activity.strokeWidthSeekBar.setVisibility(View.VISIBLE);
        // A fresh listener is attached on every tap and replaces the previous one on the same seek
        // bar.
        activity.strokeWidthSeekBar.setOnSeekBarChangeListener(new StrokeWidthSeekListener(this));
    }

}
