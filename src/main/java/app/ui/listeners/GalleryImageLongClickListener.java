package app.ui.listeners;

import android.view.View;

import com.daltalor.kidsdoojoy.magicdoodle.activity.MyGalleryActivity;

/**
 * Long press handler that surfaces the delete confirmation dialog for individual images.
 */
public class GalleryImageLongClickListener implements View.OnLongClickListener {

    public final MyGalleryActivity.GalleryAdapter adapter;
    public final int position;

    /**
     * Stores the adapter and tapped index.
     *
     * @param adapter adapter host
     * @param position item index
     */
    public GalleryImageLongClickListener(MyGalleryActivity.GalleryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * Delegates to the adapter delete prompt.
     *
     * @param view long pressed view
     * @return {@code false}
     */
    @Override
    public boolean onLongClick(View view) {
        // The path and the index both come from the same captured position, so the dialog and the
        // later delete refer to one entry.
        adapter.showDeleteDialog(adapter.context, adapter.paths.get(position), position);
        // Returning false leaves the long press unconsumed, so the view may still run its other
        // long-click handling.
        return false;
    }

}
