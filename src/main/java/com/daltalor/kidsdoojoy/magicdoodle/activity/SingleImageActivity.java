/*
 * Displays the image at the static MainActivity.imageUri, with a back-arrow toolbar and
 * pinch-to-zoom through PhotoZoomTouchListener using ZoomDefaults.DEFAULT_OPTIONS. The toolbar's
 * up arrow is routed to onBackPressed.
 */
package com.daltalor.kidsdoojoy.magicdoodle.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import app.zoom.PhotoZoomTouchListener;
import app.zoom.ZoomDefaults;
import app.paint.studio.core.ui.BaseActivity;

import com.daltalor.kidsdoojoy.magicdoodle.R;

public class SingleImageActivity extends BaseActivity {

    public ImageView imageView;
    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Called before setContentView, as in MyGalleryActivity.
        applyBaseSetup();

        setContentView(R.layout.activity_single_image);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitle("My Gallery");
        imageView = findViewById(R.id.imgGallery);
        imageView.setImageURI(MainActivity.imageUri);

        // Enable pinch-to-zoom on the shown image
        // findViewById gives null if the layout lacks the id. Failing here gives a clear message
        // instead of a later NullPointerException.
        if (imageView == null) {
            throw new IllegalArgumentException("Target view must not be null");
        }
        imageView.setOnTouchListener(new PhotoZoomTouchListener(this, imageView, ZoomDefaults.DEFAULT_OPTIONS, null));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow is handled exactly like Back, so the default Back handling closes this
            // screen.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
