package app.ui.listeners;

import android.view.View;

import com.daltalor.kidsdoojoy.magicdoodle.activity.MyCreationGalleryActivity;

/**
 * Listener that triggers the activity's back press.
 */
public class GalleryBackClickListener implements View.OnClickListener {
    public final MyCreationGalleryActivity activity;

    /**
     * Hooks the listener to the owning gallery activity.
     *
     * @param act hosting activity
     */
    public GalleryBackClickListener(MyCreationGalleryActivity act) {
        this.activity = act;
    }

    /**
     * Delegates to the activity back press handling.
     *
     * @param view triggered control
     */
    @Override
    public void onClick(View view) {
        // Goes through onBackPressed, so this button acts exactly like the system back key,
        // including any override in the activity.
        activity.onBackPressed();
    }
}
