package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.daltalor.kidsdoojoy.magicdoodle.activity.MainActivity;
import com.daltalor.kidsdoojoy.magicdoodle.activity.MyGalleryActivity;
import com.daltalor.kidsdoojoy.magicdoodle.activity.SingleImageActivity;

/**
 * Listener that opens the single image viewer for the tapped gallery item.
 */
public class GalleryImageClickListener implements View.OnClickListener {

    public final MyGalleryActivity.GalleryAdapter adapter;
    /**
     * The index is fixed when the listener is built. It must still match adapter.paths at click
     * time, or get() reads another entry or throws.
     */
    public final int position;

    /**
     * Captures the originating adapter and index.
     *
     * @param adapter gallery adapter host
     * @param position index of the tapped item
     */
    public GalleryImageClickListener(MyGalleryActivity.GalleryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * Opens the single image activity with the selected URI.
     *
     * @param view clicked thumbnail view
     */
    @Override
    public void onClick(View view) {
        // The URI travels through the static MainActivity.imageUri, not an intent extra, so it
        // must be set before SingleImageActivity starts.
        MainActivity.imageUri = Uri.parse(adapter.paths.get(position));
        Intent intent = new Intent(adapter.context, SingleImageActivity.class);
        adapter.context.startActivity(intent);
    }

}
