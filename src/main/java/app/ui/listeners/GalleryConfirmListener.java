package app.ui.listeners;

import android.content.DialogInterface;

import com.daltalor.kidsdoojoy.magicdoodle.activity.MyCreationGalleryActivity;

/**
 * Confirms gallery image deletion when the user taps the confirmation button.
 */
public class GalleryConfirmListener implements DialogInterface.OnClickListener {

    public final MyCreationGalleryActivity activity;

    /**
     * Binds the listener to the activity that will execute the deletion.
     *
     * @param activity owning gallery activity
     */
    public GalleryConfirmListener(MyCreationGalleryActivity activity) {
        this.activity = activity;
    }

    /**
     * Removes the selected images and dismisses the dialog.
     *
     * @param dialog invoked dialog
     * @param which clicked button index
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Deletion runs first on this thread, so the dialog stays up until deleteSelectedImages
        // returns.
        MyCreationGalleryActivity.deleteSelectedImages(activity);
        dialog.dismiss();
    }
}
