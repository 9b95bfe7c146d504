package app.ui.listeners;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.util.CommonUtils;

import com.daltalor.kidsdoojoy.magicdoodle.activity.MyCreationGalleryActivity;

/**
 * Listener that opens the dialog for the selected gallery images.
 */
public class GalleryShareClickListener implements View.OnClickListener {

    public final MyCreationGalleryActivity activity;

    /**
     * Wires the listener to the provided gallery activity.
     *
     * @param activity hosting gallery activity
     */
    public GalleryShareClickListener(MyCreationGalleryActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the dialog when images are selected or shows a validation toast.
     *
     * @param view clicked control
     */
    @Override
    public void onClick(View view) {
        // Logs the count before branching, so an empty selection is logged as zero.
        Log.e(MyCreationGalleryActivity.TAG, CommonUtils.startBuilder("").append(activity.adapter.getSelectedImages().size()).toString());
        // With nothing selected the dialog is never opened. A toast asks the user to pick an image
        // instead.
        if (activity.adapter.getSelectedImages().size() != 0) {
            MyCreationGalleryActivity.openDeleteDialog(activity, activity);
            for (int i = 0; i < activity.adapter.getSelectedImages().size(); i++) {
                Log.e(MyCreationGalleryActivity.TAG, CommonUtils.startBuilder("item list : ").append(activity.adapter.getSelectedImages().get(i)).toString());
            }
        } else {
            Toast.makeText(activity, "Please Select Image", Toast.LENGTH_SHORT).show();
        }
    }

}
