/*
 * Drives the real drawing screen end to end under Robolectric. Touch events, button clicks, key
 * presses and dialog answers go in; the checks read canvas pixels, the renderer's undo and redo
 * stacks, view flags, audio and vibrator state, and a fake media store. Work the app posts to the
 * main looper runs only when idle is called, and background work such as undo, redo, clearing and
 * saving is polled for with waitFor. Ad loads fail during the tests, and clearing, saving and
 * leaving carry on only after that failure is processed. Every case starts its own activity
 * through start, which resets shared statics first.
 */
package com.daltalor.kidsdoojoy.magicdoodle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import app.doodle.DoodleView;
import app.doodle.MultiTouchActivity;
import com.daltalor.kidsdoojoy.magicdoodle.activity.DashBoard;
import com.daltalor.kidsdoojoy.magicdoodle.activity.MainActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The drawing screen (MainActivity + DoodleView) driven as a user drives it. */
@RunWith(RobolectricTestRunner.class)
public class DrawingScreenTest {

    /**
     * The Robolectric application, used for system services, preferences, the package manager and
     * cache files.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void twoFingerStrokesDrawTrailsThatUndoAndRedoStep() throws Exception {
        MainActivity activity = start();
        DoodleView view = activity.drawingView;
        // The first finger lands alone; the second joins at 260,100 with a POINTER_DOWN.
        touch(view, MotionEvent.ACTION_DOWN, 60, 100);
        // The pointer index lives in the action's upper bits, so shifting 1 into them marks
        // pointer 1 as the one going down.
        touch(view, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 60, 100, 260, 100);
        // Both fingers move down together in steps of 20, from y 120 to 300.
        for (int y = 120; y <= 300; y += 20) {
            touch(view, MotionEvent.ACTION_MOVE, 60, y, 260, y);
        }
        // Pointer 1 lifts here, ending its trail at y 300, which is why x 260 shows nothing at y
        // 380.
        touch(view, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 60, 300, 260, 300);
        for (int y = 320; y <= 400; y += 20) { // the first finger draws on alone
            touch(view, MotionEvent.ACTION_MOVE, 60, y);
        }
        touch(view, MotionEvent.ACTION_UP, 60, 400);
        // Both trails are on the canvas at mid-height, but only the first finger's continues past
        // 300.
        assertTrue(drawnNear(view, 60, 200));
        assertTrue(drawnNear(view, 260, 200));
        assertTrue(drawnNear(view, 60, 380));
        assertFalse(drawnNear(view, 260, 380));
        assertEquals(4, view.renderer.undoStack.size()); // each trail: its path and its outline

        // One undo tap moves a single entry to the redo stack, so a trail's path and outline are
        // undone one at a time.
        activity.undoView.performClick();
        // Undo runs as a background task, so the stacks are polled rather than read at once.
        waitFor(() -> view.renderer.redoStack.size() == 1);
        assertEquals(3, view.renderer.undoStack.size());
        activity.redoView.performClick();
        waitFor(() -> view.renderer.redoStack.isEmpty());
        assertEquals(4, view.renderer.undoStack.size());
    }

    @Test
    public void mirrorButtonTogglesTheBarAndFlowerMirrorsTheStroke() {
        MainActivity activity = start();
        // The mirror bar is a static view that starts visible. The button hides it with INVISIBLE,
        // not GONE, and a second tap shows it again.
        assertEquals(View.VISIBLE, MainActivity.horizontalScrollLayout.getVisibility());
        activity.mirrorButton.performClick();
        assertEquals(View.INVISIBLE, MainActivity.horizontalScrollLayout.getVisibility());
        activity.mirrorButton.performClick();
        assertEquals(View.VISIBLE, MainActivity.horizontalScrollLayout.getVisibility());

        // Flower sets mirrorX alone, and a stroke at x 40 reappears at the same height, reflected
        // across the vertical centre.
        activity.mirrorFlowerButton.performClick();
        DoodleView view = activity.drawingView;
        assertTrue(view.mirrorX);
        assertFalse(view.mirrorY || view.mirrorXY || view.mirrorEnabled);
        stroke(view, 40, 100, 40, 300);
        assertTrue(drawnNear(view, 40, 200));
        assertTrue(drawnNear(view, MainActivity.screenWidth - 40, 200));

        // Both mirrors without the both-axes flag: the both-axes copy is kept in the history too.
        view.setMirrorModes(false, false, false, true, true, false);
        // A short stroke at x 60 from y 40 to 120, whose both-axes copy sits around width - 60 and
        // height - 80.
        stroke(view, 60, 40, 60, 120);
        // Redrawing rebuilds the canvas, so a pixel found there afterwards proves the copy was
        // stored and not only painted.
        view.redrawBackground();
        assertTrue(drawnNear(view, MainActivity.screenWidth - 60, MainActivity.screenHeight - 80));
    }

    @Test
    public void framesKeepTheDrawingUnlessTheEraserIsOn() {
        DoodleView view = start().drawingView;
        // A stroke from y 5 past y 10 at x 10 puts paint inside the 7 by 7 square that drawnNear
        // checks.
        stroke(view, 10, 5, 10, 100);
        Canvas frame = new Canvas(Bitmap.createBitmap(MainActivity.screenWidth, MainActivity.screenHeight, Bitmap.Config.ARGB_8888));
        // Drawing a frame into a separate canvas leaves the stroke on the view's own bitmap.
        view.draw(frame);
        assertTrue(drawnNear(view, 10, 10));
        view.setErase(true);
        view.draw(frame);
        assertFalse(drawnNear(view, 10, 10)); // the eraser clears under its position, 0,0
    }

    @Test
    public void brushButtonCyclesTheFiltersAndWraps() {
        MainActivity activity = start();
        DoodleView view = activity.drawingView;
        // Five filters in turn; the sixth tap returns to the first.
        String[] labels = {"norm.", "blur", "mboss", "neon", "neon2", "norm."};
        for (String label : labels) {
            activity.brushChangeButton.performClick();
            assertEquals(label, activity.brushChangeButton.getText().toString());
            // Each label turns on its own flag alone, except that both neon filters set
            // strokeSolid and only neon2 adds syncPaints.
            assertEquals(label.equals("norm."), view.plainStroke);
            assertEquals(label.equals("blur"), view.blurOn);
            assertEquals(label.equals("mboss"), view.embossOn);
            assertEquals(label.startsWith("neon"), view.strokeSolid);
            assertEquals(label.equals("neon2"), view.syncPaints);
        }
    }

    @Test
    public void nextButtonCyclesFourColourModesAndWraps() {
        MainActivity activity = start();
        DoodleView view = activity.drawingView;
        // rainbowOn, multiColor, colorMode after each tap; the fifth tap starts over
        int[][] modes = {{1, 0, 0}, {0, 1, 0}, {0, 0, 0}, {0, 0, 1}, {1, 0, 0}};
        // At most one of rainbowOn and multiColor is set at a time, and colorMode is 1 only in the
        // fourth mode.
        for (int[] mode : modes) {
            activity.nextButton.performClick();
            assertEquals(mode[0] == 1, view.rainbowOn);
            assertEquals(mode[1] == 1, view.multiColor);
            assertEquals(mode[2], view.colorMode);
        }
        // Back in rainbow mode, the pen starts at the first palette colour.
        assertEquals(view.rainbowPalette[0], view.penPaint.getColor());
    }

    @Test
    public void widthButtonSeekBarAndKeysChangeTheStrokeWidth() {
        MainActivity activity = start();
        DoodleView view = activity.drawingView;
        // The width button shows the seek bar.
        activity.brushWidthButton.performClick();
        assertEquals(View.VISIBLE, activity.strokeWidthSeekBar.getVisibility());

        // the bar counts from the smallest change, -95, as MainActivity sets it up
        activity.strokeWidthSeekBar.setProgress(195);
        // Progress 195 gives 100 percent, so the percent is progress - 95, and progress 0 is the
        // -95 floor.
        assertEquals(100, view.strokeChangePercent);
        int width = view.currentStrokeWidth();
        // At the bar's maximum the change reaches its 400 ceiling and the computed width grows.
        activity.strokeWidthSeekBar.setProgress(activity.strokeWidthSeekBar.getMax());
        assertEquals(400, view.strokeChangePercent);
        assertTrue(view.currentStrokeWidth() > width);
        activity.strokeWidthSeekBar.setProgress(0);
        assertEquals(-95, view.strokeChangePercent);

        // Arrow keys step the change by 20 percent, and the handler reports each key as consumed.
        assertTrue(key(activity, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(-75, view.strokeChangePercent);
        assertTrue(key(activity, KeyEvent.KEYCODE_DPAD_LEFT));
        assertEquals(-95, view.strokeChangePercent);

        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Volume keys are consumed too, but each still moves the music stream by one step.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        assertTrue(key(activity, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertTrue(key(activity, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void clearAllAsksThenNoKeepsAndYesClearsTheDrawing() throws Exception {
        MainActivity activity = start();
        DoodleView view = activity.drawingView;
        // A vertical stroke gives two history entries, its path and its outline.
        stroke(view, 100, 100, 100, 300);

        activity.clearAllButton.performClick();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // NO closes the dialog and leaves the stroke and both entries in place.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(2, view.renderer.undoStack.size());
        assertTrue(drawnNear(view, 100, 200));

        activity.clearAllButton.performClick();
        idle();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        // YES goes through the interstitial. When the ad fails, the progress bar is hidden again
        // and the history is emptied.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(); // the ad fails
        assertFalse(dialog.isShowing());
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertTrue(view.renderer.undoStack.isEmpty());
        waitFor(() -> !drawnNear(view, 100, 200)); // the redraw shows the empty history
    }

    @Test
    public void backgroundButtonPicksAnImageThatBecomesTheBackground() throws Exception {
        MainActivity activity = start();
        // The background button opens a chooser wrapping an image GET_CONTENT request.
        activity.backgroundButton.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        // A 40 by 60 red image is written to a file and returned as the pick.
        Bitmap red = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        File file = new File(app.getCacheDir(), "red.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Bitmap background = activity.drawingView.backgroundBitmap;
        assertNotNull(background);
        // The picked image is scaled to the screen width, and its red reaches the canvas.
        assertEquals(MainActivity.screenWidth, background.getWidth());
        assertEquals(Color.RED, activity.drawingView.canvasBitmap.getPixel(160, 235));

        // An image that already fits the screen: the view keeps it though the pick is recycled.
        Bitmap fitting = Bitmap.createBitmap(MainActivity.screenWidth, MainActivity.screenHeight, Bitmap.Config.ARGB_8888);
        fitting.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(file)) {
            fitting.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertFalse(activity.drawingView.backgroundBitmap.isRecycled());
        // Redrawing the background paints the green image over the earlier red.
        activity.drawingView.redrawBackground();
        assertEquals(Color.GREEN, activity.drawingView.canvasBitmap.getPixel(160, 235));
    }

    @Test
    public void saveWritesAJpegOfTheCanvasToTheMediaStore() throws Exception {
        // The fake media store records the inserted values and supplies the file stream the save
        // writes to.
        MediaStoreFake media = mediaStore();
        MainActivity activity = start();
        activity.saveButton.performClick();
        idle(); // the ad fails, the save task starts
        waitFor(() -> "save image in storage".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // the progress dialog

        // The inserted MIME type is written as image/JPEG, while the decoder reports the bytes as
        // image/jpeg.
        assertEquals("image/JPEG", media.saved.getAsString(MediaStore.Images.Media.MIME_TYPE));
        File file = media.file();
        // The file goes into a DoodleDrawForKids folder under external storage, named DoodleDraw_
        // followed by digits.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "DoodleDrawForKids"), file.getParentFile());
        assertTrue(file.getName(), file.getName().matches("DoodleDraw_\\d+\\.JPEG"));
        BitmapFactory.Options options = new BitmapFactory.Options();
        byte[] jpeg = Files.readAllBytes(file.toPath());
        Bitmap saved = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, options);
        assertEquals("image/jpeg", options.outMimeType);
        // The saved JPEG has the full screen size.
        assertEquals(MainActivity.screenWidth, saved.getWidth());
        assertEquals(MainActivity.screenHeight, saved.getHeight());
    }

    @Test
    public void backAsksToSaveAndEachAnswerDoesItsPart() {
        MediaStoreFake media = mediaStore();
        MainActivity saving = start();
        // Back opens a save prompt with three answers, each tried on its own activity.
        saving.onBackPressed();
        idle();
        // YES saves at once, writing a non-empty file, and then finishes.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(media.file().length() > 0);
        assertTrue(saving.isFinishing());

        MainActivity notSaving = start();
        notSaving.onBackPressed();
        idle();
        // NEUTRAL does not finish right away; the activity ends only after the ad fails on the
        // next idle.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        assertFalse(notSaving.isFinishing());
        idle(); // the ad fails
        assertTrue(notSaving.isFinishing());

        MainActivity staying = start();
        staying.onBackPressed();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // NO closes the prompt and keeps the screen open.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(staying.isFinishing());
    }

    @Test
    public void soundSetPreferenceChoosesTheSoundsAndButtonsVibrate() {
        // Pairs of sound_set preference value and the number of sound ids loaded for it: 2 gives
        // 6, 1 gives 7, 0 gives 15.
        int[][] sets = {{2, 6}, {1, 7}, {0, 15}};
        for (int[] set : sets) {
            // commit writes synchronously, so each new activity reads the value just set.
            PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("sound_set", set[0]).commit();
            assertEquals(set[1], start().soundPlayer.soundIds.size());
        }
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // With music volume at 5, a button tap vibrates for 100 ms.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        start().nextButton.performClick();
        assertEquals(100, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    // --- helpers ---

    private MainActivity start() {
        // Cleared so no bitmap left by another case reaches the new activity.
        DashBoard.selectedBitmap = null;
        // A screen that tells its touch pointers apart, as the app's multi-touch path expects.
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.touchscreen.multitouch.distinct", true);
        // A static that outlives one activity, so it is cleared on every start.
        MultiTouchActivity.noMultiTouchCached = false;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs what setup posted to the main looper, so each case begins from a settled screen.
        idle();
        return activity;
    }

    private static void idle() {
        // Runs the tasks already due on the main looper without moving its clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the app's AsyncTasks, which run on a background executor. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 10 ms, about five seconds. Each round runs the main looper, so
        // results that background work posts back are delivered.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        // A condition still false after the last round fails here rather than hanging.
        assertTrue(condition.getAsBoolean());
    }

    /** Dispatches one touch event with a pointer (ids 0, 1, ...) at each x, y pair. */
    private static void touch(View view, int action, float... xy) {
        // Each pointer takes two values, so an odd trailing value is ignored.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            // Full pressure on every pointer.
            coords[i].pressure = 1;
        }
        // Down time and event time are both now, since each event is built alone.
        long now = SystemClock.uptimeMillis();
        // Precision 1 on both axes and a touchscreen source, with zero device id, meta state,
        // buttons, edge flags and flags.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0,
                InputDevice.SOURCE_TOUCHSCREEN, 0));
    }

    private static void stroke(View view, float x0, float y0, float x1, float y1) {
        // Ten moves in equal tenths from start to end. The last one lands on the end point, and
        // the UP repeats it.
        touch(view, MotionEvent.ACTION_DOWN, x0, y0);
        for (int i = 1; i <= 10; i++) {
            touch(view, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10);
        }
        touch(view, MotionEvent.ACTION_UP, x1, y1);
    }

    /** Whether the canvas has a non-black pixel within 3 px of x, y. */
    private static boolean drawnNear(DoodleView view, int x, int y) {
        // Checks a 7 by 7 square around x, y. Callers keep points at least 3 px inside the canvas,
        // since getPixel throws outside it.
        for (int dx = -3; dx <= 3; dx++) {
            for (int dy = -3; dy <= 3; dy++) {
                // The empty canvas is black, so any other colour counts as paint.
                if (view.canvasBitmap.getPixel(x + dx, y + dy) != Color.BLACK) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean key(Activity activity, int code) {
        // Calls onKeyDown directly, so the return value tells whether the activity consumed the
        // key.
        return activity.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
    }

    /**
     * A media store that accepts the file path it is given, as Android did before scoped storage
     * (Robolectric's own refuses "_data"), and whose output stream writes that file.
     */
    private MediaStoreFake mediaStore() {
        // Registered under the media authority, so the app's MediaStore insert reaches this fake.
        MediaStoreFake media = Robolectric.setupContentProvider(MediaStoreFake.class, "media");
        // Output streams opened for the fixed entry Uri write to the file whose path was inserted.
        shadowOf(app.getContentResolver()).registerOutputStreamSupplier(MediaStoreFake.ENTRY, () -> {
            try {
                return new FileOutputStream(media.file());
            } catch (FileNotFoundException e) {
                // The supplier cannot throw a checked exception, so the failure is wrapped.
                throw new UncheckedIOException(e);
            }
        });
        return media;
    }

    public static class MediaStoreFake extends ContentProvider {
        /**
         * The one Uri every insert returns, which is also the one the output stream supplier
         * answers.
         */
        static final Uri ENTRY = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");
        /**
         * Values of the most recent insert; null until the first.
         */
        ContentValues saved;

        File file() {
            // Valid only after an insert, since saved starts as null.
            return new File(saved.getAsString(MediaStore.Images.Media.DATA));
        }

        /**
         * Ignores the target Uri and keeps only the values.
         */
        @Override public Uri insert(Uri uri, ContentValues values) {
            saved = values;
            return ENTRY;
        }
        @Override public boolean onCreate() { return true; }
        /**
         * Queries return no cursor; the save tests only insert and write.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }
}
