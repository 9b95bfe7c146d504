package app.ui.listeners;

import app.gallery.GallerySelectionListener;

import com.daltalor.kidsdoojoy.magicdoodle.activity.MyCreationGalleryActivity;

/**
 * Selection callback for the creation gallery adapter.
 */
public class GalleryDialogCallback implements GallerySelectionListener {

    /**
     * Creates the callback for the owning activity instance.
     *
     * @param activity gallery activity currently hosting the adapter (unused)
     */
    public GalleryDialogCallback(MyCreationGalleryActivity activity) {
    }

}
