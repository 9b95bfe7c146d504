/*
 * Pins each rule with hand-worked numbers, so a change to a formula shows up as a changed value.
 * Most cases call DoodleView, DrawingHistory and MainActivity members directly on small objects.
 * The pacing and single-touch cases instead start a full MainActivity and drive it through clicks
 * and touch events. Screen size comes from MainActivity's static fields, which several cases set
 * before calling code that reads them.
 */
package com.daltalor.kidsdoojoy.magicdoodle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import app.doodle.BrushStroke;
import app.doodle.DoodleView;
import app.doodle.DrawingHistory;
import app.doodle.MultiTouchActivity;
import app.doodle.StrokePath;
import com.daltalor.kidsdoojoy.magicdoodle.activity.DashBoard;
import com.daltalor.kidsdoojoy.magicdoodle.activity.MainActivity;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the drawing screen rests on: widths, reflections, history, image sizing, ad pacing. */
@RunWith(RobolectricTestRunner.class)
public class DrawingRulesTest {

    @Test
    public void strokeWidthScalesWithDensityOnlyUpwardsAndItsChangeIsClamped() {
        DoodleView dense = view(3f);
        assertEquals(24, dense.strokeWidthFor(16)); // 16 * 3 / 2
        // The change percent is applied to the density-scaled width, not to the base width.
        dense.setStrokeWidthChangePercent(20);
        assertEquals(29, dense.strokeWidthFor(16)); // 24 + round(4.8)

        DoodleView plain = view(1f);
        assertEquals(16, plain.strokeWidthFor(16)); // 8 would shrink it
        // Out-of-range requests are stored clamped, so the field itself holds the limit, -95 here.
        plain.setStrokeWidthChangePercent(-1000);
        assertEquals(-95, plain.strokeChangePercent);
        assertEquals(0, plain.strokeWidthFor(16)); // 1 px is below 2: hairline
        // At the upper limit, 400 percent adds four times the width: 16 + 64 = 80.
        plain.setStrokeWidthChangePercent(1000);
        assertEquals(400, plain.strokeChangePercent);
        assertEquals(80, plain.strokeWidthFor(16));
    }

    @Test
    public void mirrorHelpersReflectAcrossTheScreenCentre() {
        // The view is built on a 100 by 100 bitmap, yet reflections use these static screen sizes.
        // The vertical centre line is therefore x = 540 and the horizontal one y = 960.
        MainActivity.screenWidth = 1080;
        MainActivity.screenHeight = 1920;
        DoodleView view = view(1f);

        // Each reflection uses the stroke's last point and the midpoint between it and the new
        // point. From last 200,400 and new 240,440 the midpoint is 220,420, and mirrored across x
        // = 540 these give 880,400 and 860,420.
        BrushStroke left = trail(200, 400);
        view.mirrorAcrossVertical(left, 240, 440);
        assertPoints(new float[] {880, 400, 860, 420}, left.endX, left.endY, left.prevX, left.prevY);
        // The same rule holds from the right half: 800 maps to 280 and the midpoint 820 to 260,
        // with y values unchanged.
        BrushStroke right = trail(800, 400);
        view.mirrorAcrossVertical(right, 840, 440);
        assertPoints(new float[] {280, 400, 260, 420}, right.endX, right.endY, right.prevX, right.prevY);

        // Across y = 960, last y 400 becomes 1520 and midpoint y 420 becomes 1500. The x values
        // pass through, and the results go to the pivot and start fields instead.
        BrushStroke top = trail(200, 400);
        view.mirrorAcrossHorizontal(top, 240, 440);
        assertPoints(new float[] {200, 1520, 220, 1500}, top.pivotX, top.pivotY, top.startX, top.startY);
        BrushStroke bottom = trail(200, 1500);
        view.mirrorAcrossHorizontal(bottom, 240, 1540);
        assertPoints(new float[] {200, 420, 220, 400}, bottom.pivotX, bottom.pivotY, bottom.startX, bottom.startY);

        // Reflecting across both axes stores only the midpoint, in the opposite fields: 220,420
        // becomes 1080 - 220, 1920 - 420 = 860,1500.
        BrushStroke topLeft = trail(200, 400);
        view.mirrorAcrossBoth(topLeft, 240, 440);
        assertPoints(new float[] {860, 1500}, topLeft.oppositeX, topLeft.oppositeY);
        BrushStroke bottomRight = trail(800, 1500);
        view.mirrorAcrossBoth(bottomRight, 840, 1540);
        assertPoints(new float[] {260, 400}, bottomRight.oppositeX, bottomRight.oppositeY);
    }

    @Test
    public void historyUndoRedoAndNewStrokesAtTheEdges() {
        DrawingHistory history = new DrawingHistory();
        // Undo and redo on an empty history do nothing and leave both stacks empty.
        history.undo();
        history.redo();
        assertTrue(history.undoStack.isEmpty() && history.redoStack.isEmpty());

        StrokePath a = new StrokePath();
        StrokePath b = new StrokePath();
        StrokePath c = new StrokePath();
        history.addPath(a);
        history.addPath(b);
        // After two strokes, one undo moves the newest, b, from the undo stack to the redo stack.
        history.undo();
        assertEquals(Arrays.asList(a), history.undoStack);
        assertEquals(Arrays.asList(b), history.redoStack);
        history.addPath(c); // a new stroke forgets what was undone
        assertEquals(Arrays.asList(a, c), history.undoStack);
        assertTrue(history.redoStack.isEmpty());

        // addPath accepts null, and the null sits on top of the undo stack, since the next undo
        // removes it and leaves c in place.
        history.addPath(null);
        history.undo(); // a null entry is dropped, not kept for redo
        assertEquals(Arrays.asList(a, c), history.undoStack);
        assertTrue(history.redoStack.isEmpty());
    }

    @Test
    public void pickedImagesAreSampledDownAndTurnedToTheScreen() {
        // Orientation matters. 4000x3000 against a 1080x1920 target samples by 2, the same size
        // held upright by 3, and an image at or below the target keeps 1.
        assertEquals(2, MainActivity.calculateSampleSize(bounds(4000, 3000), 1080, 1920));
        assertEquals(3, MainActivity.calculateSampleSize(bounds(3000, 4000), 1080, 1920));
        assertEquals(1, MainActivity.calculateSampleSize(bounds(1080, 1920), 1080, 1920));
        assertEquals(1, MainActivity.calculateSampleSize(bounds(500, 300), 1080, 1920));

        // rotateToScreen turns a bitmap whose orientation differs from the screen's and otherwise
        // returns the very same object.
        MainActivity activity = start();
        Bitmap wide = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        Bitmap tall = Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888);
        MainActivity.screenWidth = 1080;
        MainActivity.screenHeight = 1920;
        // A landscape 40x30 bitmap on a portrait screen comes back turned, 40 px high.
        assertEquals(40, activity.rotateToScreen(wide).getHeight());
        assertSame(tall, activity.rotateToScreen(tall));
        MainActivity.screenWidth = 1920;
        MainActivity.screenHeight = 1080;
        assertEquals(40, activity.rotateToScreen(tall).getWidth());
        assertSame(wide, activity.rotateToScreen(wide));
        // A square screen counts as neither orientation, so nothing is turned.
        MainActivity.screenHeight = 1920;
        assertSame(wide, activity.rotateToScreen(wide)); // square screen
    }

    @Test
    public void everyThirdMirrorTapWithNoAdLoadedAppliesTheModeAndRestartsTheCount() {
        // The tap counter is shared by all mirror buttons. Two flower taps make 2, and the third
        // tap, on the linear button, is the one that applies its mode.
        MainActivity activity = start();
        activity.mirrorFlowerButton.performClick();
        activity.mirrorFlowerButton.performClick();
        assertEquals(2, activity.mirrorStep);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // earlier ad loads have failed
        // No task is left on the main looper, so nothing pending could load an ad before the third
        // tap.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());

        // On the third tap with no ad ready, the linear mode is applied straight away and the
        // counter returns to 0.
        activity.mirrorLinearButton.performClick();
        DoodleView view = activity.drawingView;
        assertTrue(view.mirrorEnabled && view.mirrorX);
        assertFalse(view.mirrorY || view.mirrorXY);
        assertEquals(0, activity.mirrorStep);
        // a new ad request, which fails a second later
        assertEquals(SystemClock.uptimeMillis() + 1000, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis());
        // Counting restarts, so the next tap is tap 1 of a new round.
        activity.mirrorFlowerButton.performClick();
        assertEquals(1, activity.mirrorStep);
    }

    @Test
    public void aScreenWithoutDistinctMultiTouchKeepsTheFirstStrokeAsASingleTouch() {
        // Without distinct pointer tracking, the view must still draw a normal one-finger stroke.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature("android.hardware.touchscreen.multitouch.distinct", false);
        // The static outlives a single activity, so it is cleared here before the activity that
        // reads the feature starts.
        MultiTouchActivity.noMultiTouchCached = false;
        DoodleView view = start().drawingView;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 300, 0));
        assertEquals(2, view.renderer.undoStack.size()); // the path and its outline
        // No multi-touch trail is left over once the finger lifts.
        assertEquals(0, view.trailMap.brushes.size());
    }

    /**
     * Builds a bare view on a small RGB_565 bitmap with the given density, so width rules can be
     * checked without an activity.
     */
    private static DoodleView view(float density) {
        return new DoodleView(RuntimeEnvironment.getApplication(),
                Bitmap.createBitmap(100, 100, Bitmap.Config.RGB_565), null, density);
    }

    /**
     * A stroke whose only state is its last point, the input every mirror helper reads.
     */
    private static BrushStroke trail(float lastX, float lastY) {
        BrushStroke trail = new BrushStroke(0);
        trail.lastX = lastX;
        trail.lastY = lastY;
        return trail;
    }

    /**
     * Compares string forms, so a failure shows the whole expected and actual lists at once.
     */
    private static void assertPoints(float[] expected, float... actual) {
        assertEquals(Arrays.toString(expected), Arrays.toString(actual));
    }

    /**
     * Options carrying only the image size, as a bounds-only decode leaves them, which is all
     * calculateSampleSize is given.
     */
    private static BitmapFactory.Options bounds(int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outWidth = width;
        options.outHeight = height;
        return options;
    }

    /**
     * Clears the static bitmap first, so no image set by another case reaches the new activity.
     */
    private static MainActivity start() {
        DashBoard.selectedBitmap = null;
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }
}
