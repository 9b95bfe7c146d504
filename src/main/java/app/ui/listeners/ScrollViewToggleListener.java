package app.ui.listeners;

import android.view.View;

import com.daltalor.kidsdoojoy.magicdoodle.activity.MainActivity;

public class ScrollViewToggleListener implements View.OnClickListener {

    public final MainActivity activity;

    public ScrollViewToggleListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.strokeWidthSeekBar.setVisibility(View.GONE);
        try {
            // INVISIBLE rather than GONE, so the hidden layout keeps its space.
            // Any state other than VISIBLE, including GONE, turns into VISIBLE.
            if (MainActivity.horizontalScrollLayout.getVisibility() == View.VISIBLE) {
                MainActivity.horizontalScrollLayout.setVisibility(View.INVISIBLE);
            } else {
                MainActivity.horizontalScrollLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception ignored) {
        }
    }
}
