package app.ui.listeners;

import android.content.Context;
import android.widget.SeekBar;

import com.daltalor.kidsdoojoy.magicdoodle.activity.MainActivity;

/**
 * Reacts to SeekBar changes and updates stroke width on the custom view.
 */
public class StrokeWidthSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final StrokeSeekBarClickListener owner;

    /**
     * Receives the click listener that opened the seek bar.
     *
     * @param source owning seek bar listener
     */
    public StrokeWidthSeekListener(StrokeSeekBarClickListener source) {
        this.owner = source;
    }

    /**
     * Updates the active stroke width and persists it when enabled.
     *
     * @param seekBar triggered SeekBar instance
     * @param progress new progress value
     * @param fromUser whether the progress came from user interaction
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress counts from the minimum percent, as MainActivity sets the bar up: progress 95
        // means no change, 0 gives -95 and 495 gives +400.
        int strokeWidthChangePercent = progress + owner.activity.drawingView.getMinStrokeWidthChangePercent();
        // The width changes on every progress change, including programmatic ones, since fromUser
        // is not checked.
        owner.activity.drawingView.setStrokeWidthChangePercent(strokeWidthChangePercent);
        // Saved only when persistence is enabled. The stored value is the shifted percent, not the
        // raw progress.
        if (MainActivity.isStrokeWidthPersisted(owner.activity)) {
            // A failed preference write is ignored. The drawing view already has the new width.
            try {
                owner.activity.getPreferences(Context.MODE_PRIVATE)
                        .edit()
                        .putInt("strokeWidth", strokeWidthChangePercent)
                        .apply();
            } catch (Exception e) {
                // ignored
            }
        }
    }

    /**
     * Empty hook for satisfying the listener interface.
     *
     * @param seekBar SeekBar being touched
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Empty hook for satisfying the listener interface.
     *
     * @param seekBar SeekBar that finished tracking
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

}
