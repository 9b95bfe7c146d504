package app.ui.listeners;

import android.content.DialogInterface;

import com.daltalor.kidsdoojoy.magicdoodle.activity.MyCreationGalleryActivity;

/**
 * Cancels the confirmation dialog displayed by the gallery.
 */
public class GalleryCancelListener implements DialogInterface.OnClickListener {
    /**
     * Creates the listener for the owning gallery activity.
     *
     * @param act gallery activity triggering the dialog (unused)
     */
    public GalleryCancelListener(MyCreationGalleryActivity act) {
    }

    /**
     * Cancels the dialog.
     *
     * @param dialog invoked dialog
     * @param position ignored button index
     */
    @Override
    public void onClick(DialogInterface dialog, int position) {
        // cancel() rather than dismiss(), so any cancel listener on the dialog also fires. No
        // gallery state changes.
        dialog.cancel();
    }
}
