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
        this.activity.strokeWidthSeekBar.setVisibility(8);
        try {
            // Visibility 0 is VISIBLE and 4 is INVISIBLE, so the hidden layout keeps its space.
            // Any state other than VISIBLE, including GONE, turns into VISIBLE.
            if (MainActivity.horizontalScrollLayout.getVisibility() == 0) {
                MainActivity.horizontalScrollLayout.setVisibility(4);
            } else {
                MainActivity.horizontalScrollLayout.setVisibility(0);
            }
        } catch (Exception ignored) {
        }
    }
}
