/*
 * Shows a three-column grid of the JPEG paths returned by ImageFileUtil.listJpegPaths, with
 * multi-select through a GalleryAdapter set up from an ActionModeConfig toolbar. onCreate builds
 * that toolbar config, fills imagePaths, wires the adapter and its selection callback, and toggles
 * the empty-list message. Deletion runs through static helpers that take the activity explicitly.
 * openDeleteDialog shows the confirmation. deleteSelectedImages deletes the selected files,
 * re-reads the paths from storage, and rebuilds the adapter. imagePaths, adapter and toolbarConfig
 * are shared between onCreate and those helpers.
 */
package com.daltalor.kidsdoojoy.magicdoodle.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ids.SelectionManager;
import app.resources.ids.ActionModeConfig;
import app.selection.toolbar.ColorIds;
import app.ui.listeners.GalleryBackClickListener;
import app.ui.listeners.GalleryDialogCallback;
import app.ui.listeners.GalleryShareClickListener;
import app.ui.listeners.GalleryCancelListener;
import app.ui.listeners.GalleryConfirmListener;
import app.gallery.GalleryAdapter;
import app.ui.ImageFileUtil;

import com.daltalor.kidsdoojoy.magicdoodle.R;

import java.io.File;
import java.util.ArrayList;

public class MyCreationGalleryActivity extends AppCompatActivity{



    public Toolbar toolbar;
    public TextView titleText;
    public RecyclerView galleryList;
    public GalleryAdapter adapter;
    public ArrayList<String> imagePaths;
    public ActionModeConfig toolbarConfig;
    public static final String TAG = MyCreationGalleryActivity.class.getSimpleName();
    public ImageView deleteButton;
    public TextView messageText;

    /**
     * Static entry point, so any object that holds this activity can open the confirmation dialog.
     */
    public static void openDeleteDialog(MyCreationGalleryActivity activity, Context context) {
        activity.showDeleteDialog(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sample_custom_gallery_view);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        titleText = findViewById(R.id.txtTitle);
        deleteButton = findViewById(R.id.imgDelete);
        messageText = findViewById(R.id.txtMessages);

        toolbar.setTitle(getString(R.string.image_gallery));
        titleText.setText(getString(R.string.image_gallery));

        galleryList = findViewById(R.id.rvMyGalleryRecyclerView);
        // Three columns, scrolling vertically, not reversed.
        galleryList.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));

        ActionModeConfig.Builder configBuilder = new ActionModeConfig.Builder(this, toolbar);
        configBuilder.title = getString(R.string.image_gallery);
        configBuilder.subtitle = "";
        configBuilder.selectionColor = R.color.colorPrimaryDark;
        configBuilder.iconColor = R.color.colorPrimary;
        configBuilder.navigationIcon = R.drawable.ic_back_space;
        configBuilder.navigationClickListener = new GalleryBackClickListener(MyCreationGalleryActivity.this);
        // Fall back to the theme colours when none were set
        if (configBuilder.primaryColor == 0 || configBuilder.primaryDarkColor == 0) {
            // If either colour is 0, both are re-resolved from the theme, so a single colour that
            // was already set is also replaced.
            configBuilder.primaryColor = configBuilder.resolveColor(new int[]{ColorIds.colorPrimary});
            configBuilder.primaryDarkColor = configBuilder.resolveColor(new int[]{ColorIds.colorPrimaryDark});
        }
        toolbarConfig = new ActionModeConfig(configBuilder);

        imagePaths = new ArrayList<>();
        try {
            // listJpegPaths is called twice here, once to fill the list and once for the empty
            // check. If either call throws, imagePaths keeps whatever was added and the message
            // visibility is left unchanged.
            imagePaths.addAll(ImageFileUtil.listJpegPaths(this));
            if(ImageFileUtil.listJpegPaths(MyCreationGalleryActivity.this).isEmpty()){
                messageText.setVisibility(View.VISIBLE);
            }else{
                messageText.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Created after the try block, so the adapter exists even when listing fails, holding
        // whatever paths were collected.
        adapter = new GalleryAdapter(this, imagePaths);
        adapter.setToolbarConfig(toolbarConfig);
        adapter.setSelectionListener(new GalleryDialogCallback(MyCreationGalleryActivity.this));
        deleteButton.setOnClickListener(new GalleryShareClickListener(MyCreationGalleryActivity.this));
        galleryList.setAdapter(adapter);

    }

    /**
     * The adapter is cast to SelectionManager, so onCreate must already have set it. The framework
     * calls onCreate before onRestoreInstanceState, which satisfies this.
     */
    @Override public void onRestoreInstanceState(Bundle savedInstanceState) {

        // Restore selected items
        SelectionManager manager = (SelectionManager) galleryList.getAdapter();
        manager.restoreState(savedInstanceState);

        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * The dialog is non-cancellable, so Back or an outside tap cannot dismiss it. Only Yes
     * (GalleryConfirmListener) or Cancel (GalleryCancelListener) closes it, and both are bound to
     * this activity.
     */
    public final void showDeleteDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("File Delete")
                .setMessage("Are you sure you want to Delete?")
                .setCancelable(false)
                .setPositiveButton("Yes", new GalleryConfirmListener(MyCreationGalleryActivity.this))

                .setNegativeButton("Cancel", new GalleryCancelListener(MyCreationGalleryActivity.this));

        //creating alert dialog
        AlertDialog dialog = builder.create();

        //displaying the dialog
        dialog.show();
    }

    public static void deleteSelectedImages(MyCreationGalleryActivity activity) {
        // getSelectedPositions() is read again for every index, every lookup and every removal. A
        // file that no longer exists is skipped, and a failed delete is only logged.
        for (int i = 0; i < activity.adapter.getSelectedPositions().size(); i++) {
            File file = new File(activity.imagePaths.get(activity.adapter.getSelectedPositions().get(i)));
            if (file.exists()) {
                if (file.delete()) {
                    activity.imagePaths.remove(activity.adapter.getSelectedPositions().get(i));
                    Log.e(TAG, "Path  done");
                } else {
                    Log.e(TAG, "Path not done"
                            + activity.imagePaths.get(activity.adapter.getSelectedPositions().get(i)));
                }
            }
        }
        // Reload the list from storage and rebuild the adapter
        activity.imagePaths.clear();
        // Because the paths are re-read from storage, imagePaths ends up matching what is on disk
        // no matter what the loop removed. The new adapter instance replaces the old one along
        // with its selection state.
        activity.imagePaths.addAll(ImageFileUtil.listJpegPaths(activity));
        activity.adapter = new GalleryAdapter(activity, activity.imagePaths);
        activity.adapter.setToolbarConfig(activity.toolbarConfig);
        activity.adapter.setSelectionListener(new GalleryDialogCallback(activity));
        // Logged at error level with a fixed label, so it shows in logcat whatever the log filter.
        Log.e(TAG, "Size : 2 : " + activity.imagePaths.size());
        activity.galleryList.setAdapter(activity.adapter);
        activity.adapter.notifyDataSetChanged();
        // Storage is read once more for this check instead of using imagePaths.size().
        if (ImageFileUtil.listJpegPaths(activity).isEmpty()) {
            activity.messageText.setVisibility(View.VISIBLE);
        } else {
            activity.messageText.setVisibility(View.GONE);
        }
    }
}
