package app.ui.listeners;

import android.content.DialogInterface;

import com.daltalor.kidsdoojoy.magicdoodle.activity.MyGalleryActivity;

/**
 * Cancels the deletion dialog opened for gallery images.
 */
public class GalleryDeleteCancelListener implements DialogInterface.OnClickListener {
    /**
     * Creates the listener for an adapter.
     *
     * @param adapter gallery adapter host (unused)
     */
    public GalleryDeleteCancelListener(MyGalleryActivity.GalleryAdapter adapter) {
    }

    /**
     * Cancels the dialog when the user decides not to delete.
     *
     * @param dialog invoked dialog
     * @param position ignored button index
     */
    @Override
    public void onClick(DialogInterface dialog, int position) {
        // cancel() rather than dismiss(), so any cancel listener on the dialog fires too. Nothing
        // is deleted.
        dialog.cancel();
    }
}
