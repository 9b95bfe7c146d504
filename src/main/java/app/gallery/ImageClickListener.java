/*
 * Opens a tapped gallery image: it stores the image's URI in the static MainActivity.imageUri and
 * then starts SingleImageActivity.
 */
package app.gallery;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.daltalor.kidsdoojoy.magicdoodle.activity.MainActivity;
import com.daltalor.kidsdoojoy.magicdoodle.activity.SingleImageActivity;

public class ImageClickListener implements View.OnClickListener {

    public final int position;
    public final GalleryAdapter owner;

    public ImageClickListener(GalleryAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override public void onClick(View v) {
        // The path is looked up at click time, so it reflects whatever the list holds at the bound
        // position when the tap happens.
        final Uri imageUri = Uri.parse(owner.paths.get(position));

        MainActivity.imageUri = imageUri;
        Intent intent = new Intent(owner.context, SingleImageActivity.class);
        owner.context.startActivity(intent);
    }
}
