package app.ui.listeners;

import android.content.DialogInterface;

import com.daltalor.kidsdoojoy.magicdoodle.activity.MyGalleryActivity;

/**
 * Confirms image deletion by delegating to the adapter delete action.
 */
public class GalleryDeleteConfirmListener implements DialogInterface.OnClickListener {

    public final MyGalleryActivity.GalleryAdapter adapter;
    /**
     * position and path are fixed when the dialog is built, and both go to deleteImage unchanged.
     */
    public final int position;
    public final String path;

    /**
     * Stores the adapter, index, and file path of the image to delete.
     *
     * @param adapter adapter host
     * @param position image index
     * @param path image file path
     */
    public GalleryDeleteConfirmListener(MyGalleryActivity.GalleryAdapter adapter, int position, String path) {
        this.adapter = adapter;
        this.position = position;
        this.path = path;
    }

    /**
     * Deletes the image through the adapter and closes the dialog.
     *
     * @param dialog invoked dialog
     * @param which confirm button index
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The image is deleted before the dialog closes, so dismissal only happens after
        // deleteImage returns.
        adapter.deleteImage(position, path);
        dialog.dismiss();
    }
}
