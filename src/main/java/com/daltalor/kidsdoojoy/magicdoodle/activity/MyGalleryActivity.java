/*
 * Simpler gallery of saved JPEGs in a three-column grid, using its own inner GalleryAdapter. Every
 * image cell gets click and long-click listener objects that receive the adapter and the cell's
 * position. The adapter can show a confirmation dialog. Its deleteImage removes the file, drops
 * the path, and reveals the empty message once nothing is left. Because the adapter is an inner
 * class, it reaches the activity's messageText and TAG directly.
 */
package com.daltalor.kidsdoojoy.magicdoodle.activity;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listeners.GalleryImageClickListener;
import app.ui.listeners.GalleryImageLongClickListener;
import app.ui.listeners.GalleryDeleteCancelListener;
import app.ui.listeners.GalleryDeleteConfirmListener;
import app.paint.studio.core.ui.BaseActivity;
import app.ui.ImageFileUtil;

import com.daltalor.kidsdoojoy.magicdoodle.R;

import java.io.File;
import java.util.List;

public class MyGalleryActivity extends BaseActivity {

    public Toolbar toolbar;
    public RecyclerView galleryList;
    public static String TAG = MyGalleryActivity.class.getSimpleName();
    public TextView messageText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        applyBaseSetup();

        setContentView(R.layout.activity_my_gallery);

        toolbar = findViewById(R.id.toolbar);
        galleryList = findViewById(R.id.rvMyGalleryRecyclerView);
        messageText = findViewById(R.id.txtMessages);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitle("My Gallery");

        // Each path is logged. Both the loop condition and the loop body call listJpegPaths, so
        // with n files storage is listed 2n+1 times here. For 3 files that is 4 condition checks
        // and 3 body calls, 7 in all.
        for (int k = 0; k < ImageFileUtil.listJpegPaths(MyGalleryActivity.this).size(); k++) {

            Log.e(TAG, ImageFileUtil.listJpegPaths(MyGalleryActivity.this).get(k) + "");
        }
        if(ImageFileUtil.listJpegPaths(MyGalleryActivity.this).isEmpty()){
            messageText.setVisibility(View.VISIBLE);
        }else{
            messageText.setVisibility(View.GONE);
        }

        GridLayoutManager gridLayoutManager = new GridLayoutManager(MyGalleryActivity.this, 3);
        galleryList.setLayoutManager(gridLayoutManager);
        // The adapter gets the list from its own listJpegPaths call. That list is the one
        // deleteImage later shrinks.
        GalleryAdapter galleryAdapter = new GalleryAdapter(MyGalleryActivity.this, ImageFileUtil.listJpegPaths(MyGalleryActivity.this));
        galleryList.setAdapter(galleryAdapter);


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Non-static inner class. View type 0 is a non-null path and type 1 a null entry. The create
     * and bind methods handle only type 0.
     */
    public class GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


        public Context context;
        public List<String> paths;

        public GalleryAdapter(Context context, List<String> data) {
            this.context = context;
            paths = data;
        }

        @Override
        public int getItemViewType(int position) {
            return paths.get(position) == null ? 1 : 0;
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero items instead of throwing.
            return paths == null ? 0 : paths.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            switch (getItemViewType(position)) {
                case 0:
                    ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
                    // The URI is cleared first because ImageView can keep its old drawable when it
                    // is given the same Uri again. On a recycled cell, this forces the image to
                    // reload.
                    imageViewHolder.thumbnail.setImageURI(null);
                    imageViewHolder.thumbnail.setImageURI(Uri.parse(paths.get(position)));
                    // Both listeners capture the position at bind time. After a deletion,
                    // notifyDataSetChanged rebinds every cell, so each listener is given its
                    // current position.
                    imageViewHolder.itemView.setOnClickListener(new GalleryImageClickListener(GalleryAdapter.this, position));
                    imageViewHolder.itemView.setOnLongClickListener(new GalleryImageLongClickListener(GalleryAdapter.this, position));
                    break;
            }
        }

        /**
         * The dialog is non-cancellable. Yes passes the adapter, position and path to
         * GalleryDeleteConfirmListener; Cancel passes the adapter to GalleryDeleteCancelListener.
         */
        public void showDeleteDialog(Context context, final String path, final int position){
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("File Delete")
                    .setMessage("Are you sure you want to Delete?")
                    .setCancelable(false)
                    .setPositiveButton("Yes", new GalleryDeleteConfirmListener(GalleryAdapter.this, position, path))

                    .setNegativeButton("Cancel", new GalleryDeleteCancelListener(GalleryAdapter.this));

            //creating alert dialog
            AlertDialog dialog = builder.create();

            //displaying the dialog
            dialog.show();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case 0:
                    View photoView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_my_gallery, parent, false);
                    return new ImageViewHolder(photoView);
            }

            return null;
        }

        public class ImageViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumbnail;

            public ImageViewHolder(View view) {
                super(view);
                thumbnail = view.findViewById(R.id.imgSticker);
            }
        }

        /**
         * The list changes only when the file exists and File.delete succeeds. For example,
         * deleting position 2 of 5 leaves 4 paths, and the later items move up one place. A
         * missing file changes nothing, and a failed delete is only logged.
         */
        public final void deleteImage(int position,String path){
            File fdelete = new File(path);
            if (fdelete.exists()) {
                if (fdelete.delete()) {
                    Log.e(TAG, "Path done"+path);
                    paths.remove(position);
                    // A full refresh rather than an item removal, so every cell is rebound with
                    // its new position and listeners.
                    notifyDataSetChanged();
                    if (paths.isEmpty()) {
                        messageText.setVisibility(View.VISIBLE);
                    }
                } else {
                    Log.e(TAG, "Path not done"+path);
                }
            }
        }
    }
}
