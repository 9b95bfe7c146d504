/*
 * Drives the gallery screens under Robolectric with real JPEG files written into a
 * DoodleDrawForKids folder in the shadow external storage, checking that the grids list them, open
 * one in SingleImageActivity, select several and delete them, and that a two-finger touch lifts a
 * zoomable copy of the shown image. Each test writes its files before building the activity it
 * checks; the empty gallery built first in the opening test shows the message instead of cells.
 * The helpers tap and deleteInDialog act on the UI and then idle the main looper, so assertions
 * read titles, ticks and lists only after the posted work has run.
 */
package com.daltalor.kidsdoojoy.magicdoodle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ImageFileUtil;

import com.daltalor.kidsdoojoy.magicdoodle.activity.MainActivity;
import com.daltalor.kidsdoojoy.magicdoodle.activity.MyCreationGalleryActivity;
import com.daltalor.kidsdoojoy.magicdoodle.activity.MyGalleryActivity;
import com.daltalor.kidsdoojoy.magicdoodle.activity.SingleImageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GalleryScreensTest {

    /**
     * Writes a 40x40 solid blue JPEG at quality 100 and creates missing parent folders first, so a
     * name containing slashes lands in nested subfolders; the zoom test later checks for this blue
     * in the copied bitmap.
     */
    private static File jpeg(String name) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "DoodleDrawForKids/" + name);
        file.getParentFile().mkdirs();
        Bitmap picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        // Try-with-resources closes the stream before the path is returned, so the whole file is
        // on disk when an activity or listJpegPaths reads it.
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    /**
     * setup() takes the activity through create, start and resume and makes it visible, so the
     * grid has laid out its children and getChildAt finds the cells.
     */
    private static MyCreationGalleryActivity creations() {
        return Robolectric.buildActivity(MyCreationGalleryActivity.class).setup().get();
    }

    private static void idle() {
        // Runs the tasks already queued on the main looper, so work posted by clicks or by the
        // activity takes effect before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks (or long-presses) a cell, or the toolbar's navigation button for -1; returns the toolbar title. */
    private static String tap(MyCreationGalleryActivity activity, int cell, boolean longPress) {
        // For cell -1 getChildAt gives null, and the loop below, which runs only for a negative
        // cell, replaces it with the toolbar's last ImageButton child.
        View view = activity.galleryList.getChildAt(cell);
        for (int i = 0; cell < 0 && i < activity.toolbar.getChildCount(); i++) {
            if (activity.toolbar.getChildAt(i) instanceof ImageButton) {
                view = activity.toolbar.getChildAt(i);
            }
        }
        if (longPress) {
            view.performLongClick();
        } else {
            view.performClick();
        }
        idle();
        // The title is read after idling, so it shows the result of this click, for example "2
        // selected" or the plain gallery title.
        return String.valueOf(activity.getSupportActionBar().getTitle());
    }

    private static boolean ticked(MyCreationGalleryActivity activity, int cell) {
        return activity.galleryList.getChildAt(cell).findViewById(R.id.tick_image).getVisibility() == View.VISIBLE;
    }

    private static String started(android.app.Activity activity) {
        // Each call takes the next recorded start intent off the shadow's queue; if nothing was
        // started the chained getComponent call throws and the test fails.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Presses the latest dialog's positive button, which these tests use as the delete
     * confirmation, and checks that the dialog has closed.
     */
    private static void deleteInDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void myCreationGridOpensSelectsAndDeletes() throws Exception {
        // Built before any file exists, so the grid has no cells and the empty message is shown.
        MyCreationGalleryActivity empty = creations();
        assertEquals(View.VISIBLE, empty.messageText.getVisibility());
        assertEquals(0, empty.galleryList.getChildCount());

        jpeg("DoodleDraw_1.JPEG");
        jpeg("DoodleDraw_2.JPEG");
        MyCreationGalleryActivity activity = creations();
        assertEquals(View.GONE, activity.messageText.getVisibility());
        assertEquals(2, activity.galleryList.getChildCount());

        activity.findViewById(R.id.imgDelete).performClick(); // nothing selected
        assertEquals("Please Select Image", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // Outside selection a plain tap opens SingleImageActivity, handing over that cell's path
        // through the static MainActivity.imageUri.
        tap(activity, 0, false);
        assertEquals(SingleImageActivity.class.getName(), started(activity));
        assertEquals(Uri.parse(activity.imagePaths.get(0)), MainActivity.imageUri);

        // A long press starts selection with that cell; during selection plain taps toggle, so
        // cell 1 is added (2 selected) and then removed again (1 selected).
        assertEquals("1 selected", tap(activity, 0, true));
        assertTrue(ticked(activity, 0));
        assertEquals("2 selected", tap(activity, 1, false));
        assertEquals("1 selected", tap(activity, 1, false));
        assertFalse(ticked(activity, 1));

        // Only cell 0 is still selected, so confirming deletes its file and list entry while cell
        // 1's file and entry stay.
        String deleted = activity.imagePaths.get(0);
        String kept = activity.imagePaths.get(1);
        activity.findViewById(R.id.imgDelete).performClick();
        deleteInDialog();
        assertFalse(new File(deleted).exists());
        assertTrue(new File(kept).exists());
        assertEquals(Arrays.asList(kept), activity.imagePaths);
        assertEquals(1, activity.galleryList.getChildCount());
    }

    @Test
    public void navigationClickSelectsAllThenClearsAndTogglingOffTheLastItemEndsSelection() throws Exception {
        jpeg("a.JPEG");
        jpeg("b.JPEG");
        MyCreationGalleryActivity activity = creations();
        // The title expected whenever no selection is active.
        String galleryTitle = activity.getString(R.string.image_gallery);

        // During selection the navigation click selects every item, and once all are, clears them.
        tap(activity, 0, true);
        assertEquals("2 selected", tap(activity, -1, false));
        assertTrue(ticked(activity, 1));
        // With both cells selected, the next navigation click clears them all and brings back the
        // plain title; the activity does not finish.
        assertEquals(galleryTitle, tap(activity, -1, false));
        assertTrue(activity.adapter.getSelectedPositions().isEmpty());
        assertFalse(ticked(activity, 0) || ticked(activity, 1));
        assertFalse(activity.isFinishing());

        // Toggling off the only selected item ends selection: a tap opens the image again...
        tap(activity, 1, true);
        assertEquals(galleryTitle, tap(activity, 1, false));
        tap(activity, 0, false);
        assertEquals(SingleImageActivity.class.getName(), started(activity));
        // ...and the navigation click is Back again.
        tap(activity, -1, false);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void listJpegPathsKeepsExactJpegNamesInSubfoldersAndCreatesTheFolder() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "DoodleDrawForKids");
        // The folder does not exist yet; the first listing creates it and returns nothing.
        assertFalse(dir.exists());
        assertTrue(ImageFileUtil.listJpegPaths(RuntimeEnvironment.getApplication()).isEmpty());
        assertTrue(dir.isDirectory());

        File top = jpeg("top.JPEG");
        File nested = jpeg("sub/deeper/nested.JPEG");
        // These names differ from an exact .JPEG ending by case or by a trailing suffix, so none
        // is listed, whereas the exact name found two folders deep is.
        for (String skipped : new String[] {"small.jpg", "lower.jpeg", "sub/other.Jpeg", "top.JPEG.bak"}) {
            jpeg(skipped);
        }
        // Compared as sets because the test does not fix the order of the listed paths.
        assertEquals(new HashSet<>(Arrays.asList(top.getPath(), nested.getPath())),
                new HashSet<>(ImageFileUtil.listJpegPaths(RuntimeEnvironment.getApplication())));
    }

    @Test
    public void myGalleryTapOpensImageAndLongPressDeletesThatFile() throws Exception {
        jpeg("one.JPEG");
        jpeg("two.JPEG");
        MyGalleryActivity activity = Robolectric.buildActivity(MyGalleryActivity.class).setup().get();
        // Idles again so work the activity posted during setup has run before the grid's cells are
        // counted.
        idle();
        RecyclerView grid = activity.galleryList;
        assertEquals(View.GONE, activity.messageText.getVisibility());
        assertEquals(2, grid.getChildCount());
        // The adapter's paths list, in the same order as the cells, gives the file behind each
        // cell.
        List<String> paths = ((MyGalleryActivity.GalleryAdapter) grid.getAdapter()).paths;
        String deleted = paths.get(0);
        String kept = paths.get(1);

        grid.getChildAt(1).performClick();
        assertEquals(SingleImageActivity.class.getName(), started(activity));
        assertEquals(Uri.parse(kept), MainActivity.imageUri);

        // In this gallery a long press goes straight to the delete dialog for that single file,
        // with no selection step.
        grid.getChildAt(0).performLongClick();
        deleteInDialog();
        assertFalse(new File(deleted).exists());
        assertTrue(new File(kept).exists());
        assertEquals(1, grid.getChildCount());
    }

    /** A touch of the window with one finger at (x, y), or two fingers 40 px apart. */
    private static void touch(View window, int action, int fingers, float x, float y) {
        // Pointer i gets id i and sits 40*i px right of (x, y), so two fingers at x have their
        // midpoint at x + 20; the zeros passed to obtain are the times, meta and button state,
        // device, edge flags, source and flags, with both precisions 1.
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[fingers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
        for (int i = 0; i < fingers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = x + 40 * i;
            coords[i].y = y;
        }
        // Dispatched to the decor view so the event passes down the whole view hierarchy as a real
        // touch would.
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, fingers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void singleImageTwoFingerTouchZoomsADraggableCopyPutBackOnLift() throws Exception {
        // Set before the activity is built, because SingleImageActivity takes the image to show
        // from this static field.
        MainActivity.imageUri = Uri.parse(jpeg("DoodleDraw_1.JPEG").getPath());
        SingleImageActivity activity = Robolectric.buildActivity(SingleImageActivity.class).setup().get();
        idle();
        ImageView image = activity.imageView;
        ViewGroup window = (ViewGroup) activity.getWindow().getDecorView();
        int views = window.getChildCount();
        int[] origin = new int[2];
        image.getLocationInWindow(origin);
        // Shifted 20 px left so the two fingers, at x and x + 40, are centred on the image.
        float x = origin[0] + image.getWidth() / 2f - 20;
        float y = origin[1] + image.getHeight() / 2f;
        // Pointer index 1 in the action's index bits marks the second finger as the one going down
        // or up.
        int secondFinger = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;

        touch(window, MotionEvent.ACTION_DOWN, 1, x, y);
        // Once the second finger is down, the decor view has two extra children, with the movable
        // copy last; the original image is hidden and the copy starts at its window position.
        touch(window, MotionEvent.ACTION_POINTER_DOWN | secondFinger, 2, x, y);
        assertEquals(views + 2, window.getChildCount());
        ImageView copy = (ImageView) window.getChildAt(views + 1);
        assertEquals(View.INVISIBLE, image.getVisibility());
        assertEquals(origin[0], copy.getX(), 0.01f);
        assertEquals(origin[1], copy.getY(), 0.01f);
        Bitmap shown = ((BitmapDrawable) copy.getDrawable()).getBitmap(); // the blue picture
        int middle = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        assertTrue(Color.blue(middle) > 240 && Color.red(middle) < 16 && Color.green(middle) < 16);

        // Moving both fingers by (30, 15) moves the copy by the same amount.
        touch(window, MotionEvent.ACTION_MOVE, 2, x + 30, y + 15);
        assertEquals(origin[0] + 30, copy.getX(), 0.01f);
        assertEquals(origin[1] + 15, copy.getY(), 0.01f);

        touch(window, MotionEvent.ACTION_POINTER_UP | secondFinger, 2, x + 30, y + 15);
        // Right after the lift both extra views are still present while the copy animates back; a
        // second of looper time lets that end, removing them and showing the image again.
        assertEquals(views + 2, window.getChildCount()); // animating back
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(views, window.getChildCount());
        assertEquals(View.VISIBLE, image.getVisibility());
    }
}
