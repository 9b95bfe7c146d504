/*
 * Implements a finger-painting view: touch events create one BrushStroke per pointer, onDraw
 * paints their live paths over the backing canvasBitmap, and when a finger lifts, finishTrail
 * burns the paths into that bitmap and commitTrail records them in the DrawingHistory renderer.
 * Optional mirroring reflects each stroke across the vertical axis, the horizontal axis or the
 * screen center. A per-segment color mode draws straight segments into the bitmap while the finger
 * moves. The redraw methods repaint a background image, a user image or a color and then the
 * history, under the static drawLock, either directly or through AsyncTasks that invalidate
 * afterwards. An eyedropper mode samples bitmap pixels under a picker ring, and saveDrawing writes
 * the bitmap to the media store.
 */
package app.doodle;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BlurMaskFilter;
import android.graphics.BlurMaskFilter.Blur;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.daltalor.kidsdoojoy.magicdoodle.activity.MainActivity;

import app.model.IntTriple;
import app.util.CommonUtils;

import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Random;
import java.util.Stack;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Holds all drawing state in public fields; the flags are read on every touch event and every
 * onDraw, so a change applies from the next event or frame.
 */
public class DoodleView extends View {

	public static final String TAG = DoodleView.class.getSimpleName();
	public final Paint eraserPaint;
	public boolean eyedropping = false;
	public float touchX;
	public float touchY;
	/**
	 * Last pixel sampled by the eyedropper during ACTION_MOVE; ACTION_UP makes it the pen color
	 * and the stored override.
	 */
	public int pickedColor;
	/**
	 * Advanced by nextSwatchColor through 0 to 7, so swatches needs at least eight entries.
	 */
	public int swatchIndex = 0;
	/**
	 * nextSwatchColor reads each triple as blue in first, green in second and red in third.
	 */
	public ArrayList<IntTriple> swatches = new ArrayList<IntTriple>();
	/**
	 * Counter for randomizeColors: steps 1 to 3 move up with a random layout background, step 4
	 * goes back to 1 with black or white, and any other value gets the fallback background.
	 */
	public int customColorStep = 1;
	public SoundPlayer player;
	/**
	 * Percent added to every width in strokeWidthFor, kept within -95 to 400 by
	 * setStrokeWidthChangePercent.
	 */
	public int strokeChangePercent;
	/**
	 * Center of the circle that onDraw clears in canvasBitmap while erasing is on.
	 */
	public int eraserX, eraserY;
	public boolean flipFlag;
	public Context context;
	/**
	 * Scales widths in strokeWidthFor only where it enlarges them.
	 */
	public float density;
	public boolean rainbowOn = false;
	/**
	 * 33 colors, stepped one per accepted move while rainbowOn is set.
	 */
	public final int[] rainbowPalette;
	public int rainbowIndex = 0;
	public boolean resetBackground;
	public boolean plainStroke;
	public boolean erasing = false;
	public boolean mirrorY;
	/**
	 * History of committed strokes, replayed by both redraw methods after the background.
	 */
	public DrawingHistory renderer;
	/**
	 * Active strokes keyed by pointer id; a stroke lives from its pointer's down event to its up
	 * event.
	 */
	public BrushRegistry trailMap = new BrushRegistry();
	/**
	 * Opaque copy of the starting bitmap; redrawCanvas draws it under the background color when no
	 * image is set.
	 */
	public Bitmap defaultBitmap;
	/**
	 * Takes priority over userBitmap and backgroundColor in both redraws.
	 */
	public Bitmap backgroundBitmap = null;
	/**
	 * canvas draws into this bitmap; finished strokes, multi-color segments and erasing all land
	 * here, and onDraw blits it to the screen.
	 */
	public Bitmap canvasBitmap;
	public Canvas canvas;
	/**
	 * Main brush; its width and mask filter are reset from the style flags on every onDraw.
	 */
	public Paint penPaint;
	/**
	 * Outline drawn over the pen pass when strokeSolid is set; it stays white unless syncPaints
	 * copies the pen color.
	 */
	public Paint strokePaint;
	/**
	 * 1 makes startTrail choose a color for each new stroke; 0 leaves the pen color alone.
	 */
	public int colorMode = 1;
	public BlurMaskFilter blurMask;
	public EmbossMaskFilter embossMask;
	/**
	 * When set, moves draw straight colored segments into the bitmap instead of the live pen pass.
	 */
	public boolean multiColor;
	public final int[] palette;
	public int paletteIndex = 0;
	/**
	 * Highest index paletteIndex reaches before wrapping; 32 is the last index of the 33-entry
	 * palette.
	 */
	public int paletteLimit = 32;
	public boolean embossOn = false;
	public boolean mirrorXY = false;
	public boolean mirrorSkip = false;
	public boolean mirrorDiagonal = false;
	public boolean mirrorEnabled;
	public boolean blurOn = false;
	public int strokeLevel = 3;
	public boolean mirrorX;
	public boolean strokeSolid = true;
	/**
	 * When set, the outline paint follows every pen color change.
	 */
	public boolean syncPaints = false;
	/**
	 * Image loaded by loadImage, used as background by redraws when backgroundBitmap is null.
	 */
	public Bitmap userBitmap = null;
	public Paint crosshairPaint;
	public Paint ringPaint;
	/**
	 * Width of the picker ring in pixels, also set as ringPaint's stroke width.
	 */
	public float pickerStrokeWidth = 64f;
	/**
	 * Radius of the picker ring's center line.
	 */
	public float pickerRadius = 160f;
	/**
	 * -1 means none; any other value is used once by the next startTrail in colorMode 1.
	 */
	public int overrideColor = -1;
	/**
	 * Used by redraws only when neither backgroundBitmap nor userBitmap is set.
	 */
	public int backgroundColor;
	/**
	 * Time of the last sound tick, read by tickPlayerThrottled.
	 */
	public long lastTickMillis = 0L;
	/**
	 * Static, so one lock is shared by every instance; the redraw methods wait up to five seconds
	 * for it.
	 */
	public static final ReentrantLock drawLock = new ReentrantLock();

	/**
	 *
	 * Sets up the paints, palettes and the drawing canvas
	 * @param context A Context of the applications environment
	 * @param bitmap The bitmap the drawing is painted onto
	 * @param soundPlayer Not used; the player stays unset
	 * @param density Screen density
	 */
	public DoodleView(Context context, Bitmap bitmap, SoundPlayer soundPlayer,
					  float density) {
		super(context);

		this.density = density;
		this.player = null;

		this.context = context;

		setDrawingCacheEnabled(false);
		// Blur radius 8 for the soft pen; setBrushStyle swaps in radius 10 when the outline is on
		// without syncing.
		this.blurMask = new BlurMaskFilter(8.0f, Blur.NORMAL);
		// Light from direction (1, 1, 1), ambient 0.4, specular 6 and blur radius 3.5, applied by
		// onDraw when embossOn is set.
		this.embossMask = new EmbossMaskFilter(new float[] {1.0f, 1.0f, 1.0f},
				0.4f, 6.0f, 3.5f);

		strokePaint = new Paint();
		strokePaint.setAntiAlias(true);
		strokePaint.setDither(true);
		strokePaint.setColor(Color.WHITE);
		strokePaint.setStyle(Style.STROKE);
		strokePaint.setStrokeJoin(Join.ROUND);
		strokePaint.setStrokeCap(Cap.ROUND);
		// With strokeLevel 3 and no change percent, density 2 gives (int) 3 = 3 and density 3
		// gives (int) 4.5 = 4.
		strokePaint.setStrokeWidth(this.currentStrokeWidth());

		// Stepped by rainbowIndex on each move and wrapped at the array length.
		rainbowPalette = new int[] {
				Color.parseColor("#ba3726"),
				Color.parseColor("#ba4526"),
				Color.parseColor("#ba6526"),
				Color.parseColor("#ba8126"),
				Color.parseColor("#ba9526"),
				Color.parseColor("#baae26"),
				Color.parseColor("#b1ba26"),
				Color.parseColor("#95ba26"),
				Color.parseColor("#7aba26"),
				Color.parseColor("#50ba26"),
				Color.parseColor("#3bba26"),
				Color.parseColor("#26ba29"),
				Color.parseColor("#26ba42"),
				Color.parseColor("#26ba7a"),
				Color.parseColor("#26ba92"),
				Color.parseColor("#26baa3"),
				Color.parseColor("#26aeba"),
				Color.parseColor("#268fba"),
				Color.parseColor("#2673ba"),
				Color.parseColor("#265eba"),
				Color.parseColor("#263bba"),
				Color.parseColor("#3426ba"),
				Color.parseColor("#5a26ba"),
				Color.parseColor("#7626ba"),
				Color.parseColor("#8826ba"),
				Color.parseColor("#9c26ba"),
				Color.parseColor("#b526ba"),
				Color.parseColor("#ba26a3"),
				Color.parseColor("#ba2688"),
				Color.parseColor("#ba266c"),
				Color.parseColor("#ba265a"),
				Color.parseColor("#ba2645"),
				Color.parseColor("#ba2629")};

		// Same 33 colors, stepped by paletteIndex in multi-color mode, which wraps after index
		// paletteLimit.
		palette = new int[] { Color.parseColor("#ba3726"),
				Color.parseColor("#ba4526"),
				Color.parseColor("#ba6526"),
				Color.parseColor("#ba8126"),
				Color.parseColor("#ba9526"),
				Color.parseColor("#baae26"), Color.parseColor("#b1ba26"),
				Color.parseColor("#95ba26"), Color.parseColor("#7aba26"),
				Color.parseColor("#50ba26"), Color.parseColor("#3bba26"),
				Color.parseColor("#26ba29"), Color.parseColor("#26ba42"),
				Color.parseColor("#26ba7a"), Color.parseColor("#26ba92"),
				Color.parseColor("#26baa3"), Color.parseColor("#26aeba"),
				Color.parseColor("#268fba"), Color.parseColor("#2673ba"),
				Color.parseColor("#265eba"), Color.parseColor("#263bba"),
				Color.parseColor("#3426ba"), Color.parseColor("#5a26ba"),
				Color.parseColor("#7626ba"), Color.parseColor("#8826ba"),
				Color.parseColor("#9c26ba"), Color.parseColor("#b526ba"),
				Color.parseColor("#ba26a3"), Color.parseColor("#ba2688"),
				Color.parseColor("#ba266c"), Color.parseColor("#ba265a"),
				Color.parseColor("#ba2645"), Color.parseColor("#ba2629") };


		// Copies every setting of strokePaint, so the pen shares its round joins, caps and width
		// before it gets its own color.
		penPaint = new Paint(this.strokePaint);
		penPaint.setColor(Color.RED);

		this.renderer = new DrawingHistory();

		new ArrayList<BrushStroke>();
		new Stack<BrushStroke>();
		new ReentrantLock();
		new ArrayList<IntTriple>();

		this.lastTickMillis = System.currentTimeMillis();
		// The view draws into the caller's bitmap itself; Canvas.setBitmap needs that bitmap to be
		// mutable.
		this.canvasBitmap = bitmap;
		// RGB_565 has no alpha channel, so this copy is opaque.
		this.defaultBitmap = this.canvasBitmap.copy(Config.RGB_565,
				true);
		this.canvas = new Canvas();
		this.canvas.setBitmap(this.canvasBitmap);

		this.canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);

		// Thin outline paint for the eyedropper crosshair and for the ring's edges.
		this.crosshairPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.crosshairPaint.setStyle(Style.STROKE);
		this.crosshairPaint.setStrokeWidth(3.0f);
		this.crosshairPaint.setColor(-47872);
		// Drawn 64 wide in the sampled color, so the ring shows the color under the finger.
		this.ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.ringPaint.setStyle(Style.STROKE);
		this.ringPaint.setStrokeWidth(this.pickerStrokeWidth);
		this.setFocusable(true);
		// The CLEAR transfer mode makes the covered pixels fully transparent in canvasBitmap
		// instead of painting black.
		this.eraserPaint = new Paint();
		this.eraserPaint.setAlpha(0);
		this.eraserPaint.setColor(Color.BLACK);
		this.eraserPaint.setStrokeJoin(Join.ROUND);
		this.eraserPaint.setStrokeCap(Cap.ROUND);
		this.eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		this.eraserPaint.setAntiAlias(true);
	}

	/**
	 *
	 * Redraw the canvas for particular view
	 */
	public static void redrawFrom(DoodleView view) {
		// RedrawTask uses this to run redrawCanvas from its background thread.
		view.redrawCanvas();
	}

	public static ReentrantLock getDrawLock() {
		return drawLock;
	}

	/**
	 *
	 * Set color to the Paint
	 */
	private void setColor(int color) {
		// The pen always changes; the outline follows only while syncPaints is on and otherwise
		// keeps its own color, white by default.
		penPaint.setColor(color);
		if (this.syncPaints) {
			strokePaint.setColor(color);
		}
	}

	/**
	 *
	 * Draw mirror on touch using horizontal orientation
	 */
	public final void mirrorAcrossHorizontal(BrushStroke trailV, float touchX, float touchY) {
		// Adds one smoothed step to the stroke's reflection across y = screenHeight / 2. pivotX
		// and pivotY hold the reflected last point as the quad control, and startX and startY hold
		// the previous reflected end, so startTrail must have set them.
		float midX;
		float mirroredMidY;
		int screenHeight = MainActivity.screenHeight;
		// Example with screenHeight 1920, lastY 400 and touchY 440: pivotY = 1520 and mirroredMidY =
		// 1920 - 420 = 1500.
		if (touchY < screenHeight / 2) {
			trailV.pivotX = trailV.lastX;
			trailV.pivotY = screenHeight - trailV.lastY;
			midX = (trailV.lastX + touchX) / 2f;
			mirroredMidY = (screenHeight - (trailV.lastY + touchY) / 2f);
		} else {
			trailV.pivotX = trailV.lastX;
			trailV.pivotY = screenHeight / 2
					- (trailV.lastY - screenHeight / 2);
			midX = (trailV.lastX + touchX) / 2f;
			mirroredMidY = screenHeight / 2
					- ((trailV.lastY + touchY) / 2f - screenHeight / 2);
		}
		// With mirrorEnabled, each step also burns two straight lines into the bitmap and keeps
		// them as segments for the history: the reflected chord, and a connector from the real
		// last point across to its reflection.
		if (this.mirrorEnabled) {
			this.canvas.drawLine(trailV.startX, trailV.startY, midX, mirroredMidY, this.penPaint);
			StrokePath strokePath = new StrokePath();
			strokePath.isGroup = false;
			strokePath.startX = trailV.startX;
			strokePath.startY = trailV.startY;
			strokePath.endX = midX;
			strokePath.endY = mirroredMidY;
			strokePath.paint.set(this.penPaint);
			trailV.mirrorYSegments.children.add(strokePath);
			this.canvas.drawLine(trailV.lastX, trailV.lastY, trailV.pivotX, trailV.pivotY, this.penPaint);
			StrokePath strokePath2 = new StrokePath();
			strokePath2.isGroup = false;
			strokePath2.startX = trailV.lastX;
			strokePath2.startY = trailV.lastY;
			strokePath2.endX = trailV.pivotX;
			strokePath2.endY = trailV.pivotY;
			strokePath2.paint.set(this.penPaint);
			trailV.mirrorYSegments.children.add(strokePath2);
		}
		// Multi-color skips the live pen pass for mirrored paths too, so the chord is drawn here
		// in the current pen color; with mirrorEnabled also on, the chord is added a second time.
		if (this.multiColor) {
			this.canvas.drawLine(trailV.startX, trailV.startY, midX, mirroredMidY, this.penPaint);
			StrokePath strokePath3 = new StrokePath();
			strokePath3.isGroup = false;
			strokePath3.startX = trailV.startX;
			strokePath3.startY = trailV.startY;
			strokePath3.endX = midX;
			strokePath3.endY = mirroredMidY;
			strokePath3.paint.set(this.penPaint);
			trailV.mirrorYSegments.children.add(strokePath3);
		}
		// Matches mainPath's quadTo, with the control at the reflected last point and the end at
		// the reflected midpoint, so the reflected curve trails the finger the same way.
		trailV.mirrorYPath.quadTo(trailV.pivotX, trailV.pivotY, midX, mirroredMidY);
		// The next step starts its chord here.
		trailV.startX = midX;
		trailV.startY = mirroredMidY;
	}

	public void decreaseStrokeWidth() {
		// Steps of 20 points, clamped; from -80 one step gives -95, not -100.
		setStrokeWidthChangePercent(this.strokeChangePercent - 20);
	}

	/**
	 *
	 * Toggles between random brush colors and the current brush color
	 */
	public void toggleColorMode() {
		// Does nothing before a canvas exists; values other than 0 and 1 stay as they are.
		if (this.canvas == null) {
			return;
		}
		if (this.colorMode == 0) {
			this.colorMode = 1;
			return;
		}
		if (this.colorMode == 1) {
			this.colorMode = 0;
		}
	}

	public void increaseStrokeWidth() {
		setStrokeWidthChangePercent(this.strokeChangePercent + 20);
	}

	/**
	 *
	 * Update the drawings
	 */
	public void redrawBackground() {
		try {
			// Draws nothing if the lock is not obtained within five seconds. The canvas is cleared
			// to transparent first, then the background is picked in the order backgroundBitmap,
			// backgroundColor when there is no userBitmap, then userBitmap, and the history is
			// replayed on top.
			if (drawLock.tryLock(5000, TimeUnit.MILLISECONDS)) {
				this.canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
				if (this.backgroundBitmap != null) {
					this.canvas.drawBitmap(this.backgroundBitmap, 0.0f, 0.0f, null);
				} else if (this.userBitmap == null) {
					this.canvas.drawColor(this.backgroundColor);
				} else if (this.userBitmap != null) {
					this.canvas.drawBitmap(this.userBitmap, 0.0f, 0.0f, null);
				} else {
					this.canvas.drawColor(this.backgroundColor);
				}
				// renderer.redo() runs before the history is drawn, so whatever it changes is part
				// of this repaint.
				this.renderer.redo();
				this.renderer.draw(this.canvas);
				// Unlocked here and in the Throwable handler; tryLock throws InterruptedException
				// before the lock is held, so that case needs no unlock.
				drawLock.unlock();
			}
		} catch (InterruptedException ignored) {
		} catch (Throwable th) {
			drawLock.unlock();
		}
	}

	public int getOverrideColor() {
		return this.overrideColor;
	}

	public SoundPlayer getPlayer() {
		return this.player;
	}

	public int getStrokeWidthChangePercent() {
		return this.strokeChangePercent;
	}

	public int getStrokeWidthChangePercentRange() {
		// -95 to 400 gives a range of 495.
		return Math.abs(getMaxStrokeWidthChangePercent()) + Math.abs(getMinStrokeWidthChangePercent());
	}

	public int getStrokeWidthChangePercentUsingZeroMin() {
		// Shifts the percent so the minimum maps to 0: -95 gives 0, 0 gives 95 and 400 gives 495,
		// the top of the range above.
		return this.strokeChangePercent + Math.abs(getMinStrokeWidthChangePercent());
	}

	public int getMinStrokeWidthChangePercent() {
		return -95;
	}

	public final void redrawCanvas() {
		try {
			// Uses the same lock handling as redrawBackground, but does not clear the canvas
			// first. With no image it paints defaultBitmap and then backgroundColor over it, and
			// it calls renderer.undo() before replaying the history.
			if (drawLock.tryLock(5000, TimeUnit.MILLISECONDS)) {
				if (this.backgroundBitmap != null) {
					this.canvas.drawBitmap(this.backgroundBitmap, 0.0f, 0.0f, null);
				} else if (this.userBitmap == null) {
					this.canvas.drawBitmap(this.defaultBitmap, 0.0f, 0.0f, null);
					this.canvas.drawColor(this.backgroundColor);
				} else if (this.userBitmap != null) {
					this.canvas.drawBitmap(this.userBitmap, 0.0f, 0.0f, null);
				} else {
					this.canvas.drawColor(this.backgroundColor);
				}
				this.renderer.undo();
				this.renderer.draw(this.canvas);
				drawLock.unlock();
			}
		} catch (InterruptedException ignored) {

		} catch (Throwable th) {
			drawLock.unlock();
		}
	}

	public int currentStrokeWidth() {
		// Width of the outline paint; onDraw sets it on every frame that is not showing the
		// picker.
		return strokeWidthFor(this.strokeLevel);
	}

	public void tickPlayerThrottled() {
		// Plays at most once per second, and the timestamp advances even while player is null.
		// finishTrail sets it to zero, so the tick right after a lifted finger passes at once.
		long currentTimeMillis = System.currentTimeMillis();
		if (this.lastTickMillis + 1000 < currentTimeMillis) {
			this.lastTickMillis = currentTimeMillis;
			if (this.player == null) {
				return;
			}
			this.player.playSoundAsync();
		}
	}

	/**
	 *
	 * Update swatch color and its index value
	 */
	public int nextSwatchColor() {
		// The index is advanced before it is read: 6 becomes 7 and 7 becomes 0, so indices 0 to 7
		// are used and a shorter list throws on get.
		if (this.swatchIndex > 6) {
			this.swatchIndex = 0;
		} else {
			this.swatchIndex++;
		}
		IntTriple intTriple = this.swatches.get(this.swatchIndex);
		// Alpha 255, with third as red, second as green and first as blue.
		return Color.argb(255, intTriple.third, intTriple.second, intTriple.first);
	}

	@Override
	public void onDraw(Canvas canvas) {

		// Each frame erases into the backing bitmap, adjusts the pen, blits canvasBitmap, and then
		// overlays either the picker or the strokes still in progress, which exist only as paths
		// until finishTrail.
		super.onDraw(canvas);
		if (this.canvasBitmap != null) {
			// The eraser draws into canvasBitmap, not the screen canvas, so erased pixels persist.
			if (this.erasing) {
				this.canvas.drawCircle(this.eraserX, this.eraserY, 30f, this.eraserPaint);
			}
			if (this.syncPaints) {
				this.strokePaint.setColor(this.penPaint.getColor());
			}
			// Pen width and mask are set again on every frame, and later checks win: emboss
			// overrides blur and plainStroke overrides both. Example: strokeSolid and plainStroke
			// both on give no mask and strokeWidthFor(5).
			if (this.strokeSolid) {
				this.penPaint.setStrokeWidth(strokeWidthFor(16));
			} else {
				this.penPaint.setStrokeWidth(strokeWidthFor(10));
			}
			if (this.strokeSolid || this.blurOn) {
				this.penPaint.setMaskFilter(this.blurMask);
			}
			if (this.embossOn) {
				this.penPaint.setMaskFilter(this.embossMask);
				this.penPaint.setStrokeWidth(strokeWidthFor(13));
			}
			if (this.plainStroke) {
				this.penPaint.setMaskFilter(null);
				this.penPaint.setStrokeWidth(strokeWidthFor(5));
			}
			// Blitted after erasing so the cleared circle shows in this frame.
			canvas.drawBitmap(this.canvasBitmap, 0.0f, 0.0f, null);
			if (this.eyedropping) {
				float x = this.touchX;
				float y = this.touchY;
				try {
					// Each crosshair arm reaches pickerRadius / 6, about 26.7 px at radius 160.
					canvas.drawLine(x - (this.pickerRadius / 6.0f), y,
							x + (this.pickerRadius / 6.0f), y, this.crosshairPaint);
					canvas.drawLine(x, y - (this.pickerRadius / 6.0f), x,
							y + (this.pickerRadius / 6.0f), this.crosshairPaint);
					// At width 64 the ring spans radius 128 to 192; the two outlines at 160 - 32
					// and 160 + 32 mark its edges.
					canvas.drawCircle(x, y, this.pickerRadius, this.ringPaint);
					canvas.drawCircle(x, y, (this.pickerRadius - (this.pickerStrokeWidth / 2.0f)),
							this.crosshairPaint);
					canvas.drawCircle(x, y, ((this.pickerStrokeWidth / 2.0f) + this.pickerRadius), this.crosshairPaint);
					// Invalidating from inside onDraw schedules the next frame, so the picker
					// keeps repainting while eyedropping is on.
					invalidate();
				} catch (Exception e) {
				}

			} else {
				// The outline width follows strokeLevel and the change percent, unlike the fixed
				// pen levels chosen above.
				this.strokePaint.setStrokeWidth(currentStrokeWidth());

				// snapshot of the active brushes, one per pointer
				BrushRegistry registry = this.trailMap;
				int size = registry.brushes.size();
				BrushStroke[] brushStrokeV = new BrushStroke[size];
				for (int index = 0; index < size; index++) {
					SparseArray<BrushStroke> brushes = registry.brushes;
					brushStrokeV[index] = brushes.get(brushes.keyAt(index));
				}
				// In multi-color mode the pen pass is skipped because the segments are already in
				// the bitmap; the outline still follows the path.
				for (BrushStroke trailV : brushStrokeV) {
					if (!this.multiColor) {
						canvas.drawPath(trailV.mainPath, this.penPaint);
					}
					if (this.strokeSolid) {
						canvas.drawPath(trailV.mainPath, this.strokePaint);
					}
					try {
						// Each mirror path gets the same two passes as the main path; the center
						// reflection is drawn when both axes are on or when mirrorXY is set.
						if (this.mirrorX) {
							if (!this.multiColor) {
								canvas.drawPath(trailV.mirrorXPath, this.penPaint);
							}
							if (this.strokeSolid) {
								canvas.drawPath(trailV.mirrorXPath, this.strokePaint);
							}
						}
						if (this.mirrorY) {
							if (!this.multiColor) {
								canvas.drawPath(trailV.mirrorYPath, this.penPaint);
							}
							if (this.strokeSolid) {
								canvas.drawPath( trailV.mirrorYPath, this.strokePaint);
							}
						}
						if ((this.mirrorY && this.mirrorX) || this.mirrorXY) {
							if (!this.multiColor) {
								canvas.drawPath(trailV.mirrorXYPath, this.penPaint);
							}
							if (this.strokeSolid) {
								canvas.drawPath(trailV.mirrorXYPath, this.strokePaint);
							}
						}
					} catch (Exception ignored) {
					}
				}
			}
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent motionEvent) {


		int action;
		// When actionMaskedUnavailable is set, getAction is used. Otherwise getActionMasked is looked
		// up once by reflection and cached in a static field shared by all views. If a lookup or call
		// fails, the static flag switches every later event to getAction.
		if (MultiTouchActivity.actionMaskedUnavailable) {
			action = motionEvent.getAction();
		} else if (MultiTouchActivity.actionMaskedMethod == null) {
			try {
				MultiTouchActivity.actionMaskedMethod = motionEvent.getClass().getMethod("getActionMasked", new Class[0]);
				action = ((Integer) MultiTouchActivity.actionMaskedMethod.invoke(motionEvent, new Object[0])).intValue();
			} catch (Exception e) {
				MultiTouchActivity.actionMaskedUnavailable = true;
				action = motionEvent.getAction();
			}
		} else {
			try {
				action = ((Integer) MultiTouchActivity.actionMaskedMethod.invoke(motionEvent, new Object[0])).intValue();
			} catch (Exception e) {
				MultiTouchActivity.actionMaskedUnavailable = true;
				action = motionEvent.getAction();
			}
		}
		MultiTouchActivity.appContext = this.context;
		MultiTouchActivity[] touches;
		// Once any reflective pointer lookup has failed, every later event is handled as a single
		// touch at the primary coordinates, with pointer id 0 as a single touch has.
		if (MultiTouchActivity.noMultiTouchCached) {
			touches = new MultiTouchActivity[] { new MultiTouchActivity(0, motionEvent.getX(), motionEvent.getY()) };
		} else {
			// The four methods are looked up together on first use; after that, each event reads
			// every pointer's id and position through them.
			try {
				if (MultiTouchActivity.pointerCountMethod == null) {
					Class<?> cls = motionEvent.getClass();

					MultiTouchActivity.pointerCountMethod = cls.getMethod("getPointerCount", new Class[0]);
					MultiTouchActivity.getXMethod = cls.getMethod("getX", Integer.TYPE);
					MultiTouchActivity.getYMethod = cls.getMethod("getY", Integer.TYPE);
					MultiTouchActivity.pointerIdMethod = cls.getMethod("getPointerId", Integer.TYPE);
				}
				int pointerCount = ((Integer) MultiTouchActivity.pointerCountMethod.invoke(motionEvent, new Object[0])).intValue();
				touches = new MultiTouchActivity[pointerCount];
				for (int index = 0; index < pointerCount; index++) {
					touches[index] = new MultiTouchActivity(
							((Integer) MultiTouchActivity.pointerIdMethod.invoke(motionEvent, new Object[] { Integer.valueOf(index) })).intValue(),
							((Float) MultiTouchActivity.getXMethod.invoke(motionEvent, new Object[] { Integer.valueOf(index) })).floatValue(),
							((Float) MultiTouchActivity.getYMethod.invoke(motionEvent, new Object[] { Integer.valueOf(index) })).floatValue());
				}
			} catch (Exception e) {
				MultiTouchActivity.noMultiTouchCached = true;
				touches = new MultiTouchActivity[] { new MultiTouchActivity(0, motionEvent.getX(), motionEvent.getY()) };
			}
		}
		int length = touches.length;

		// Other actions fall through and are still reported as handled.
		switch (action) {


			// A first finger hides the horizontal scroll layout, then either places the picker or
			// starts a stroke for each pointer id that has none.
			case MotionEvent.ACTION_DOWN:
				if (MainActivity.horizontalScrollLayout.getVisibility() == View.VISIBLE){
					MainActivity.horizontalScrollLayout.setVisibility(View.INVISIBLE);
				}

				// In eyedropper mode the down event only places the picker; sampling starts at the
				// first move.
				if (this.eyedropping) {
					this.touchX = motionEvent.getX();
					this.touchY = motionEvent.getY();
					// A touch while erasing also clears a circle of radius 30 at the touch point.
					if (this.erasing) {
						this.canvas.drawCircle(this.touchX, this.touchY, 30f, this.eraserPaint);
					}
				} else {
					for (int index = 0; index < length; index++) {
						// A pointer that already has a stroke is left alone, so its trail carries
						// on.
						if (this.trailMap.brushes.get(touches[index].pointerId) == null) {
							BrushStroke trailV = new BrushStroke(touches[index].pointerId);
							this.trailMap.brushes.put(trailV.id, trailV);
							startTrail(trailV, touches[index].touchX, touches[index].touchY);
						}
					}
					invalidate();
					tickPlayerThrottled();
				}
				break;
			// The last finger lifting finishes and removes the strokes of all pointers in the
			// event; in eyedropper mode it applies the sampled color instead.
			case MotionEvent.ACTION_UP:
				if (!this.eyedropping) {
					for (MultiTouchActivity touch : touches) {
						BrushStroke trailV2 = this.trailMap.getBrush(touch.pointerId);
						if (trailV2 != null) {
							finishTrail(trailV2);
							this.trailMap.brushes.remove(trailV2.id);
						}
					}
					invalidate();
					tickPlayerThrottled();
				} else {
					this.eyedropping = false;
					this.penPaint.setColor(this.pickedColor);
					// Stores the color as well, so in colorMode 1 startTrail uses it for the next
					// stroke.
					setOverrideColor(this.pickedColor);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (!this.eyedropping) {
					for (int index = 0; index < length; index++) {
						BrushStroke trailV3 = this.trailMap.getBrush(touches[index].pointerId);
						if (trailV3 != null) {
							float x = touches[index].touchX;
							float y = touches[index].touchY;
							float dx = Math.abs(x - trailV3.lastX);
							float dy = Math.abs(y - trailV3.lastY);
							// Moves under 4 px on both axes are dropped without updating lastX, so
							// small moves add up: from lastX 100, x 103 is skipped and x 104 is
							// drawn.
							if (dx < 4.0f && dy < 4.0f) {
								continue;
							}
							// Draws a straight segment into the bitmap in the current color and
							// keeps a copy for the history, since the color changes after every
							// step.
							if (this.multiColor) {
								this.canvas.drawLine(trailV3.lastX, trailV3.lastY,
										x, y, this.penPaint);
								StrokePath strokePath2 = new StrokePath();
								strokePath2.isGroup = false;
								strokePath2.startX = trailV3.lastX;
								strokePath2.startY = trailV3.lastY;
								strokePath2.endX = x;
								strokePath2.endY = y;
								strokePath2.paint.set(this.penPaint);
								trailV3.mainSegments.children.add(strokePath2);
							}
							// The control is the previous point and the end is the midpoint to the
							// new one, giving a smooth curve that trails the finger by half a
							// step; the lineTo in finishTrail closes that gap.
							trailV3.mainPath.quadTo(trailV3.lastX, trailV3.lastY,
									(trailV3.lastX + x) / 2.0f, (trailV3.lastY + y) / 2.0f);
							// The mirror steps read lastX and lastY, so they must run before those
							// are updated below. The center reflection runs last because it reads
							// the pivot and end values that the axis mirrors have just set.
							if (this.mirrorX) {
								mirrorAcrossVertical(trailV3, x, y);
							}
							if (this.mirrorY) {
								mirrorAcrossHorizontal(trailV3, x, y);
							}
							if ((this.mirrorY && this.mirrorX) || this.mirrorXY) {
								mirrorAcrossBoth(trailV3, x, y);
							}
							trailV3.lastX = x;
							trailV3.lastY = y;
							// The new color applies to the next step, so each segment uses the
							// color chosen at the end of the move before it.
							if (this.multiColor) {
								this.penPaint.setColor(this.palette[this.paletteIndex]);
								if (this.syncPaints) {
									this.strokePaint.setColor(this.palette[this.paletteIndex]);
								}
								this.paletteIndex++;
								// The index runs 0 to 32 and then wraps; with paletteLimit 32 that
								// is the last palette entry.
								if (this.paletteIndex > this.paletteLimit) {
									this.paletteIndex = 0;
								}
							}
							// With multi-color also on, both branches run and the rainbow color is
							// the one the next segment uses.
							if (this.rainbowOn) {
								int current = this.rainbowIndex;
								this.rainbowIndex = current + 1;
								this.penPaint.setColor(this.rainbowPalette[current]);
								if (this.syncPaints) {
									this.strokePaint.setColor(this.rainbowPalette[current]);
								}
								if (this.rainbowIndex >= this.rainbowPalette.length) {
									this.rainbowIndex = 0;
								}
							}
						}
					}
					invalidate();
				} else {
					// The picker follows the finger; getPixel throws for points outside the
					// bitmap, and the handler then keeps the last sample.
					this.touchX = motionEvent.getX();
					this.touchY = motionEvent.getY();
					try {
						this.pickedColor = this.canvasBitmap.getPixel((int) this.touchX, (int) this.touchY);
					} catch (Exception e) {
					}
					this.ringPaint.setColor(this.pickedColor);
					invalidate();
				}
				break;
			// An extra finger starts its own stroke as in ACTION_DOWN, but this branch does not
			// check eyedropping.
			case MotionEvent.ACTION_POINTER_DOWN:
				if (MainActivity.horizontalScrollLayout.getVisibility() == View.VISIBLE){
					MainActivity.horizontalScrollLayout.setVisibility(View.INVISIBLE);
				}

				for (int index = 0; index < touches.length; index++) {
					if (this.trailMap.brushes.get(touches[index].pointerId) == null) {
						BrushStroke trailV = new BrushStroke(touches[index].pointerId);
						this.trailMap.brushes.put(trailV.id, trailV);
						startTrail(trailV, touches[index].touchX, touches[index].touchY);
					}
				}
				invalidate();
				tickPlayerThrottled();
				break;
			case MotionEvent.ACTION_POINTER_UP:
				// The event still lists the lifted pointer together with the others, and
				// getActionIndex names which one it is.
				for (MultiTouchActivity touch : touches) {
					BrushStroke trailV4 = this.trailMap.getBrush(touch.pointerId);
					// Only the lifted pointer's trail ends; the other fingers keep drawing.
					if (trailV4 != null && trailV4.id == motionEvent.getPointerId(motionEvent.getActionIndex())) {
						finishTrail(trailV4);
						this.trailMap.brushes.remove(trailV4.id);
					}
				}
				invalidate();
				tickPlayerThrottled();
				break;
		}
		// The view consumes the down event and keeps receiving the rest of the gesture.
		return true;
	}

	public void setBackgroundImage(Bitmap bitmap) {
		// Scaled to the screen size without filtering, so it lines up with the canvas at 0,0. An
		// immutable bitmap already of that size comes back as is; the view keeps a copy, since the
		// callers recycle what they hand in.
		this.backgroundBitmap = Bitmap.createScaledBitmap(bitmap, MainActivity.screenWidth,
				MainActivity.screenHeight, false);
		if (this.backgroundBitmap == bitmap) {
			this.backgroundBitmap = bitmap.copy(bitmap.getConfig(), false);
		}
		redrawBackground();
		invalidate();
	}

	public void setErase(boolean erase) {
		// The paint is used only while erasing is true, in onDraw and on ACTION_DOWN during
		// eyedropping.
		this.erasing = erase;
		if (this.erasing) {
			this.eraserPaint.setAlpha(0);
			this.eraserPaint.setStrokeJoin(Join.ROUND);
			this.eraserPaint.setStrokeCap(Cap.ROUND);
			this.eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
			this.eraserPaint.setAntiAlias(true);
		} else {
			this.eraserPaint.setXfermode(null);
		}
	}

	public void setEraserSize(int size) {
		this.eraserPaint.setStrokeWidth(size);
	}

	public void setOverrideColor(int color) {
		// Sets the pen at once; in colorMode 1, startTrail uses the stored value for the next
		// stroke and then resets it to -1.
		this.overrideColor = color;
		penPaint.setColor(this.overrideColor);

		if (this.syncPaints) {
			this.strokePaint.setColor(this.overrideColor);
		}
		if (syncPaints) {
			strokePaint.setColor(overrideColor);
		}
	}

	/**
	 *
	 * Turns the rainbow palette on or off
	 */
	public void setRainbow(boolean flag) {
		// When on, the pen starts at the current rainbowIndex, so the cycle resumes where it
		// stopped. When off, the pen returns to overrideColor if one is set and otherwise keeps
		// the last rainbow color.
		this.rainbowOn = flag;
		if (this.rainbowOn) {
			setColor(this.rainbowPalette[this.rainbowIndex]);
			if (this.syncPaints) {
				strokePaint.setColor(this.rainbowPalette[this.rainbowIndex]);
			}
		} else if (this.overrideColor != -1) {
			setColor(this.overrideColor);
			if (this.syncPaints) {
				this.strokePaint.setColor(this.overrideColor);
			}
		}
	}

	public void setStrokeWidthChangePercent(int percent) {
		// The bounds come from the two getters; for example, 410 becomes 400 and -120 becomes -95.
		this.strokeChangePercent = percent;

		if (this.strokeChangePercent < getMinStrokeWidthChangePercent()) {
			this.strokeChangePercent = getMinStrokeWidthChangePercent();
		}
		if (this.strokeChangePercent > getMaxStrokeWidthChangePercent()) {
			this.strokeChangePercent = getMaxStrokeWidthChangePercent();
		}
	}

	/**
	 *
	 * calculates stroke width level
	 */
	public int strokeWidthFor(int width) {
		// Density scaling applies only when it enlarges the width. With density 3 and width 16, scaled
		// is 24. With density 1, scaled is 8 and width stays 16. A change of 20% then gives round(24 *
		// 20 / 100) + 24 = 29. At -95%, width 16 gives -15 + 16 = 1, which is below 2, so 0 is
		// returned and Paint draws a hairline.
		int scaled = (int) ((width * this.density) / 2.0f);
		if (scaled >= width) {
			width = scaled;
		}
		if (this.strokeChangePercent == 0) {
			return width;
		}
		scaled = Math.round(((float) width * this.strokeChangePercent) / 100.0f) + width;
		if (scaled < 2) {
			return 0;
		}
		return scaled;
	}

	public final void mirrorAcrossVertical(BrushStroke trailV, float touchX, float touchY) {
		// Does the same step as mirrorAcrossHorizontal for the reflection across x, with endX and
		// endY as the reflected control point and prevX and prevY as the previous reflected end.
		float mirroredMidX;
		int screenWidth = MainActivity.screenWidth;
		// Reflects across x = screenWidth / 2. Example with width 1080, lastX 200 and touchX 240:
		// endX = 880 and mirroredMidX = 1080 - 220 = 860. The two branches differ only when the width
		// is odd.
		if (touchX < screenWidth / 2) {
			trailV.endX = screenWidth - trailV.lastX;
			trailV.endY = trailV.lastY;
			mirroredMidX = (screenWidth - (trailV.lastX + touchX) / 2f);
		} else {
			trailV.endX = screenWidth / 2 - (trailV.lastX - screenWidth / 2);
			trailV.endY = trailV.lastY;
			mirroredMidX = screenWidth / 2
					- ((trailV.lastX + touchX) / 2f - screenWidth / 2);
		}
		float midY = (trailV.lastY + touchY) / 2f;
		// With mirrorEnabled, the reflected chord and the connector from the real last point to
		// its reflection are burned into the bitmap and kept as segments.
		if (this.mirrorEnabled) {
			this.canvas.drawLine(trailV.prevX, trailV.prevY, mirroredMidX, midY, this.penPaint);
			StrokePath strokePath = new StrokePath();
			strokePath.isGroup = false;
			strokePath.startX = trailV.prevX;
			strokePath.startY = trailV.prevY;
			strokePath.endX = mirroredMidX;
			strokePath.endY = midY;
			strokePath.paint.set(this.penPaint);
			trailV.mirrorXSegments.children.add(strokePath);
			this.canvas.drawLine(trailV.lastX, trailV.lastY, trailV.endX, trailV.endY, this.penPaint);
			StrokePath strokePath2 = new StrokePath();
			strokePath2.isGroup = false;
			strokePath2.startX = trailV.lastX;
			strokePath2.startY = trailV.lastY;
			strokePath2.endX = trailV.endX;
			strokePath2.endY = trailV.endY;
			strokePath2.paint.set(this.penPaint);
			trailV.mirrorXSegments.children.add(strokePath2);
		}
		if (this.multiColor) {
			this.canvas.drawLine(trailV.prevX, trailV.prevY, mirroredMidX, midY, this.penPaint);
			StrokePath strokePath3 = new StrokePath();
			strokePath3.isGroup = false;
			strokePath3.startX = trailV.prevX;
			strokePath3.startY = trailV.prevY;
			strokePath3.endX = mirroredMidX;
			strokePath3.endY = midY;
			strokePath3.paint.set(this.penPaint);
			trailV.mirrorXSegments.children.add(strokePath3);
		}
		// prevX and prevY are updated after the quad, so the next chord starts at this step's end.
		trailV.mirrorXPath.quadTo(trailV.endX, trailV.endY, mirroredMidX, midY);
		trailV.prevX = mirroredMidX;
		trailV.prevY = midY;
	}

	/**
	 *
	 * Starts a new trail at the touch point, picks its color in random color mode
	 * and starts the enabled mirrored paths
	 */
	public final void startTrail(BrushStroke trailV, float touchX, float touchY) {
		// Only colorMode 1 picks a color here; in mode 0 the pen keeps whatever color it has.
		if (this.colorMode == 1) {
			if (this.overrideColor == -1) {
				// The hue is 0 to 360. The choice is 0 to 11 normally, or 0 to 60 with
				// advancedColorsEnabled, so the extra cases are reachable only with it.
				int hue = new Random().nextInt(361);
				Random random = new Random();
				int choice;
				if (!MainActivity.advancedColorsEnabled) {
					choice = random.nextInt(12);
				} else {
					choice = random.nextInt(61);
				}
				// Saturation is 0.00 to 1.00 in steps of 0.01 and value is 0.70 to 1.00, and only
				// the cases that read them use them; hue 360 gives the same color as 0.
				float saturation = new Random().nextInt(101) / 100.0f;
				float value = (new Random().nextInt(31) + 70) / 100.0f;
				// Every value from 0 to 60 has a case, so these bounds never reach default. Cases
				// 0 and 7 give fully saturated hues, so with 12 choices a pure random hue comes up
				// 2 times in 12.
				switch (choice) {
					case 0:
					case 7:
					case 13:
					case 17:
					case 21:
					case 50:
					case 52:
						setColor(Color.HSVToColor(new float[] {hue, 1.0f, 1.0f}));
						break;
					case 1:
						setColor(Color.HSVToColor(new float[] {hue, saturation, value}));
						break;
					case 9:
					case 15:
					case 53:
						setColor(Color.HSVToColor(new float[] {hue, saturation, 1.0f}));
						break;
					case 2:
					case 42:
						setColor(Color.BLUE);
						break;
					case 3:
					case 45:
					case 60:
						setColor(Color.MAGENTA);
						break;
					case 4:
					case 41:
						setColor(Color.CYAN);
						break;
					case 5:
						setColor(Color.WHITE);
						break;
					case 6:
					case 43:
						setColor(Color.RED);
						break;
					case 8:
					case 46:
						setColor(Color.YELLOW);
						break;
					case 10:
					case 44:
						setColor(Color.GREEN);
						break;
					case 11:
						setColor(Color.argb(255, 255, 0, 175));
						break;
					case 12:
					case 23:
						setColor(Color.argb(255, 255, 69, 0));
						break;
					case 14:
						setColor(Color.argb(255, 255, 36, 0));
						break;
					case 16:
						setColor(Color.argb(255, 159, 0, 255));
						break;
					case 18:
						setColor(Color.argb(255, 255, 229, 180));
						break;
					case 19:
						setColor(Color.argb(255, 229, 43, 80));
						break;
					case 20:
						setColor(Color.argb(255, 127, 255, 212));
						break;
					case 22:
						setColor(Color.argb(255, 255, 247, 0));
						break;
					case 24:
						setColor(Color.argb(255, 153, 102, 204));
						break;
					case 25:
						setColor(Color.argb(255, 220, 20, 60));
						break;
					case 26:
						setColor(Color.argb(255, 255, 0, 127));
						break;
					case 27:
						setColor(Color.argb(255, 0, 255, 127));
						break;
					case 28:
						setColor(Color.argb(255, 238, 130, 238));
						break;
					case 29:
						setColor(Color.argb(255, 255, 191, 0));
						break;
					case 30:
						setColor(Color.argb(255, 127, 255, 0));
						break;
					case 31:
						setColor(Color.argb(255, 227, 11, 92));
						break;
					case 32:
						setColor(Color.argb(255, 138, 43, 226));
						break;
					case 33:
						setColor(Color.argb(255, 222, 93, 131));
						break;
					case 34:
						setColor(Color.argb(255, 184, 115, 51));
						break;
					case 35:
						setColor(Color.argb(255, 248, 131, 121));
						break;
					case 36:
						setColor(Color.argb(255, 137, 207, 240));
						break;
					case 37:
						setColor(Color.argb(255, 224, 176, 255));
						break;
					case 38:
						setColor(Color.argb(255, 250, 128, 114));
						break;
					case 39:
					case 51:
						setColor(Color.argb(255, 111, 0, 255));
						break;
					case 40:
						setColor(Color.argb(255, 199, 125, 243));
						break;
					case 47:
						setColor(Color.argb(255, 255, 131, 0));
						break;
					case 48:
						setColor(Color.argb(255, 79, 105, 198));
						break;
					case 49:
						setColor(Color.argb(255, 21, 96, 189));
						break;
					case 54:
						setColor(Color.argb(255, 252, 40, 71));
						break;
					case 55:
						setColor(Color.argb(255, 251, 126, 253));
						break;
					case 56:
						setColor(Color.argb(255, 252, 116, 253));
						break;
					case 57:
						setColor(Color.argb(255, 255, 72, 208));
						break;
					case 58:
						setColor(Color.argb(255, 255, 67, 164));
						break;
					case 59:
						setColor(Color.argb(255, 255, 73, 108));
						break;
					default:
						setColor(Color.YELLOW);
						break;
				}
			} else {
				// a picked color is used once for the next trail
				setColor(this.overrideColor);
				if (this.syncPaints) {
					this.strokePaint.setColor(this.overrideColor);
				}
				this.overrideColor = -1;
			}
		}
		// Each path restarts at the touch point. Each mirror path and its end field start at the
		// reflected point, so the first mirror step has a chord start.
		trailV.mainPath.reset();
		trailV.mainPath.moveTo(touchX, touchY);
		if (this.mirrorX) {
			trailV.mirrorXPath.reset();
			trailV.mirrorXPath.moveTo(MainActivity.screenWidth - touchX, touchY);
			trailV.prevX = MainActivity.screenWidth - touchX;
			trailV.prevY = touchY;
		}
		if (this.mirrorY) {
			trailV.mirrorYPath.reset();
			trailV.mirrorYPath.moveTo(touchX, MainActivity.screenHeight - touchY);
			trailV.startX = touchX;
			trailV.startY = MainActivity.screenHeight - touchY;
		}
		// The center reflection starts at (width - x, height - y); for example, width 1080, height
		// 1920 and touch (200, 400) give (880, 1520).
		if ((this.mirrorY && this.mirrorX) || this.mirrorXY) {
			trailV.mirrorXYPath.reset();
			trailV.mirrorXYPath.moveTo(MainActivity.screenWidth - touchX, MainActivity.screenHeight - touchY);
			trailV.oppositeX = MainActivity.screenWidth - touchX;
			trailV.oppositeY = MainActivity.screenHeight - touchY;
		}
		// The first move measures its 4 px threshold against these.
		trailV.lastX = touchX;
		trailV.lastY = touchY;
	}

	public void setMultiColor(boolean multiColor, boolean ignored) {
		// The second argument is not read.
		this.multiColor = multiColor;
	}

	public void setMirrorModes(boolean mirrorDiagonal, boolean mirrorSkip, boolean mirrorEnabled,
								 boolean mirrorX, boolean mirrorY, boolean mirrorXY) {
		// Read on each touch, so a stroke in progress switches at once which paths are extended
		// and drawn.
		this.mirrorDiagonal = mirrorDiagonal;
		this.mirrorSkip = mirrorSkip;
		this.mirrorEnabled = mirrorEnabled;
		this.mirrorX = mirrorX;
		this.mirrorY = mirrorY;
		this.mirrorXY = mirrorXY;
	}

	public void setBrushStyle(boolean syncPaints, boolean strokeSolid, boolean blurOn,
							  boolean embossOn, boolean plainStroke) {
		this.syncPaints = syncPaints;
		this.strokeSolid = strokeSolid;
		this.blurOn = blurOn;
		this.embossOn = embossOn;
		this.plainStroke = plainStroke;
		// With the outline on and not synced, a wider blur of radius 10 replaces the pen mask and
		// the outline is reset to white.
		if (this.strokeSolid && !this.syncPaints) {
			this.blurMask = new BlurMaskFilter(10.0f, Blur.NORMAL);
			this.strokePaint.setColor(Color.WHITE);
		}
	}

	/**
	 *
	 * Saves the current drawing to the media store
	 * @param format The image format the drawing is compressed to
	 */
	public Uri saveDrawing(Bitmap.CompressFormat format) {
		Context context = getContext();

		// The millisecond timestamp keeps names apart for saves made at different moments.
		String fileName = CommonUtils.startBuilder("DoodleDraw_").append(System.currentTimeMillis()).toString();
		Log.e(TAG, "file : " + fileName);
		File file = new File(Environment.getExternalStorageDirectory(),"DoodleDrawForKids");
		Log.e(TAG,"file Path : " +file);
		if(!file.exists()){
			file.mkdirs();
		}
		// The extension and MIME type come from the enum name, so PNG gives DoodleDraw_ plus the
		// milliseconds plus .PNG, and image/PNG.
		String path = new StringBuilder().append(file.toString()+"/").append(fileName).append(".").append(format).toString();
		final ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.TITLE, fileName);
		values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis());
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/" + format);
		values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
		// DATA records the intended file path in the media store row.
		values.put(MediaStore.Images.Media.DATA, path);

		ContentResolver contentResolver = context.getContentResolver();

		try{
			// Insert returns null when no row can be made; the user then gets a toast and the
			// method returns null.
			Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			if(uri == null){
				Toast.makeText(context, "Can not find SD Card to save! Try Post to Facebook instead!", Toast.LENGTH_LONG).show();
				return null;
			}

			OutputStream outputStream = null;

			try{
				outputStream = contentResolver.openOutputStream(uri);
				// Quality 100 is the maximum; PNG ignores it as a lossless format.
				canvasBitmap.compress(format, 100, outputStream);
				if(outputStream!=null){
					outputStream.close();
				}
				ArrayList<String> paths = new ArrayList<String>();
				paths.add(path);
				// Asks the media scanner to index the recorded path after the stream is closed.
				MediaScannerConnection.scanFile(context, paths.toArray(new String[paths.size()]), null,null);
				return uri;
			} catch (Exception e){
				if (outputStream!=null){
					outputStream.close();
				}
				Toast.makeText(context, "Sorry, Error saving ("+ (e.getMessage() !=null ? e.getMessage() : "unknown error") +")", Toast.LENGTH_LONG).show();
				return null;
			} catch (Throwable th) {
				if (outputStream!=null){
					outputStream.close();
				}
				return null;
			}
		} catch (Exception e){
			Toast.makeText(context, "Can NOT find SD Card! Try Post to Facebook instead!", Toast.LENGTH_SHORT).show();
			return null;
		}
	}



	/**
	 *
	 * Completes the trail, draws its paths onto the canvas and records them in the renderer
	 * @param trailV The trail that ends
	 */
	public final void finishTrail(BrushStroke trailV) {
		// Zeroing the tick time lets the next tickPlayerThrottled play right away.
		this.lastTickMillis = 0;
		// Extends the path from its last midpoint to the real last point, closing the half step
		// that the quads leave.
		trailV.mainPath.lineTo(trailV.lastX, trailV.lastY);
		if (!this.multiColor) {
			// Drawn into canvasBitmap, so the stroke stays visible after its live paths are reset.
			this.canvas.drawPath(trailV.mainPath, this.penPaint);
		}
		if (this.strokeSolid) {
			this.canvas.drawPath(trailV.mainPath, this.strokePaint);
		}
		if (this.mirrorX) {
			// A mirror step called with the last point as the touch adds the final reflected quad,
			// which ends at the reflection of the last point.
			mirrorAcrossVertical(trailV, trailV.lastX, trailV.lastY);
			if (!this.multiColor) {
				this.canvas.drawPath(trailV.mirrorXPath, this.penPaint);
			}
			if (this.strokeSolid) {
				this.canvas.drawPath(trailV.mirrorXPath, this.strokePaint);
			}
		}
		if (this.mirrorY) {
			mirrorAcrossHorizontal(trailV, trailV.lastX, trailV.lastY);
			if (!this.multiColor) {
				this.canvas.drawPath(trailV.mirrorYPath, this.penPaint);
			}
			if (this.strokeSolid) {
				this.canvas.drawPath(trailV.mirrorYPath, this.strokePaint);
			}
		}
		if ((this.mirrorY && this.mirrorX) || this.mirrorXY) {
			mirrorAcrossBoth(trailV, trailV.lastX, trailV.lastY);
			if (!this.multiColor) {
				this.canvas.drawPath(trailV.mirrorXYPath, this.penPaint);
			}
			if (this.strokeSolid) {
				this.canvas.drawPath(trailV.mirrorXYPath, this.strokePaint);
			}
		}
		// Must run before the resets below, because commitTrail copies the paths in their final
		// state.
		commitTrail(trailV);
		trailV.mainPath.reset();
		if (this.mirrorX) {
			trailV.mirrorXPath.reset();
		}
		if (this.mirrorY) {
			trailV.mirrorYPath.reset();
		}
		if ((this.mirrorY && this.mirrorX) || this.mirrorXY) {
			trailV.mirrorXYPath.reset();
		}
	}

	/**
	 *
	 * Mirror the drawing across both the axis horizontal and vertical
	 */

	public final void mirrorAcrossBoth(BrushStroke trailV, float touchX, float touchY) {
		// Reflects through the screen center, with controlX and controlY as the reflected last
		// point and oppositeX and oppositeY as the previous reflected end. Example: width 1080,
		// height 1920, last (200, 400) and touch (240, 440) give control (880, 1520) and midpoint
		// (860, 1500).
		float controlX, controlY;
		float mirroredMidX, mirroredMidY;
		int screenHeight = MainActivity.screenHeight;
		int screenWidth = MainActivity.screenWidth;
		boolean verticalMirror = true;
		// Both branches give the same values except for rounding when a dimension is odd.
		if (touchY < screenHeight / 2 && touchX < screenWidth / 2) {
			verticalMirror = false;
		}
		if (verticalMirror) {
			controlX = screenWidth / 2 - (trailV.lastX - screenWidth / 2);
			controlY = screenHeight / 2 - (trailV.lastY - screenHeight / 2);
			mirroredMidX = screenWidth / 2 - ((trailV.lastX + touchX) / 2f - screenWidth / 2);
			mirroredMidY = screenHeight / 2 - ((trailV.lastY + touchY) / 2f - screenHeight / 2);
		} else {
			controlX = screenWidth - trailV.lastX;
			controlY = screenHeight - trailV.lastY;
			mirroredMidX = screenWidth - (trailV.lastX + touchX) / 2f;
			mirroredMidY = screenHeight - (trailV.lastY + touchY) / 2f;
		}
		if (this.mirrorEnabled) {
			// mirrorSkip leaves out the chord and the connector, but not the extra lines below.
			if (!this.mirrorSkip) {
				this.canvas.drawLine(trailV.oppositeX, trailV.oppositeY, mirroredMidX, mirroredMidY, this.penPaint);
				StrokePath strokePath = new StrokePath();
				strokePath.isGroup = false;
				strokePath.startX = trailV.oppositeX;
				strokePath.startY = trailV.oppositeY;
				strokePath.endX = mirroredMidX;
				strokePath.endY = mirroredMidY;
				strokePath.paint.set(this.penPaint);
				trailV.mirrorXYSegments.children.add(strokePath);
				this.canvas.drawLine(trailV.lastX, trailV.lastY, controlX, controlY, this.penPaint);
				StrokePath strokePath2 = new StrokePath();
				strokePath2.isGroup = false;
				strokePath2.startX = trailV.lastX;
				strokePath2.startY = trailV.lastY;
				strokePath2.endX = controlX;
				strokePath2.endY = controlY;
				strokePath2.paint.set(this.penPaint);
				trailV.mirrorXYSegments.children.add(strokePath2);
				// Joins pivotX and pivotY to endX and endY, the reflected last points most
				// recently set by the two axis mirrors.
				if (this.mirrorDiagonal) {
					this.canvas.drawLine(trailV.pivotX, trailV.pivotY, trailV.endX,
							trailV.endY, this.penPaint);
					StrokePath strokePath3 = new StrokePath();
					strokePath3.isGroup = false;
					strokePath3.startX = trailV.pivotX;
					strokePath3.startY = trailV.pivotY;
					strokePath3.endX = trailV.endX;
					strokePath3.endY = trailV.endY;
					strokePath3.paint.set(this.penPaint);
					trailV.mirrorXYSegments.children.add(strokePath3);
				}
			}
			// When all three mirror flags are on, the center control point is joined to both axis
			// reflections.
			if (this.mirrorXY && this.mirrorY && this.mirrorX) {
				this.canvas.drawLine(controlX, controlY, trailV.pivotX, trailV.pivotY,
						this.penPaint);
				StrokePath strokePath4 = new StrokePath();
				strokePath4.isGroup = false;
				strokePath4.startX = controlX;
				strokePath4.startY = controlY;
				strokePath4.endX = trailV.pivotX;
				strokePath4.endY = trailV.pivotY;
				strokePath4.paint.set(this.penPaint);
				trailV.mirrorXYSegments.children.add(strokePath4);
				this.canvas.drawLine(controlX, controlY, trailV.endX,
						trailV.endY, this.penPaint);
				StrokePath strokePath5 = new StrokePath();
				strokePath5.isGroup = false;
				strokePath5.startX = controlX;
				strokePath5.startY = controlY;
				strokePath5.endX = trailV.endX;
				strokePath5.endY = trailV.endY;
				strokePath5.paint.set(this.penPaint);
				trailV.mirrorXYSegments.children.add(strokePath5);
			}
		}
		if (this.multiColor) {
			this.canvas.drawLine(trailV.oppositeX, trailV.oppositeY, mirroredMidX, mirroredMidY, this.penPaint);
			StrokePath strokePath = new StrokePath();
			strokePath.isGroup = false;
			strokePath.startX = trailV.oppositeX;
			strokePath.startY = trailV.oppositeY;
			strokePath.endX = mirroredMidX;
			strokePath.endY = mirroredMidY;
			strokePath.paint.set(this.penPaint);
			trailV.mirrorXYSegments.children.add(strokePath);
		}
		trailV.mirrorXYPath.quadTo(controlX, controlY, mirroredMidX, mirroredMidY);
		trailV.oppositeX = mirroredMidX;
		trailV.oppositeY = mirroredMidY;
	}

	/**
	 *
	 * Redraws the canvas from the history in a background task
	 */
	public void redrawInBackground() {
		try {
			// An executor that refuses the task throws RejectedExecutionException; it is dropped,
			// and no redraw happens.
			new RedrawTask().execute(new String[0]);
		} catch (RejectedExecutionException e) {
		}
	}

	/**
	 *
	 * Redraws the background and the history in a background task
	 */
	public void refreshInBackground() {
		try {
			// Same as redrawInBackground, but for redrawBackground.
			new RedrawBackgroundTask().execute(new String[0]);
		} catch (RejectedExecutionException e) {
		}
	}

	/**
	 *
	 * commitTrail adds multiple paths(doodle) to the renderer
	 */
	public void commitTrail(BrushStroke trailV) {
		// Multi-color strokes are stored as their recorded segment group, since the path alone
		// holds no per-segment colors. Otherwise Path.set and Paint.set fill a new entry from the
		// main path and the pen.
		if (this.multiColor) {
			this.renderer.addPath(trailV.mainSegments);
		} else {
			StrokePath strokePath = new StrokePath();
			strokePath.path.set(trailV.mainPath);
			strokePath.paint.set(this.penPaint);
			this.renderer.addPath(strokePath);
		}
		if (this.mirrorX) {
			// An empty group means neither mirrorEnabled nor multi-color added lines, so the
			// smooth path is stored instead.
			if (trailV.mirrorXSegments.children.isEmpty()) {
				StrokePath strokePath2 = new StrokePath();
				strokePath2.path.set(trailV.mirrorXPath);
				strokePath2.paint.set(this.penPaint);
				this.renderer.addPath(strokePath2);
			} else {
				this.renderer.addPath(trailV.mirrorXSegments);
			}
		}
		if (this.mirrorY) {
			if (trailV.mirrorYSegments.children.isEmpty()) {
				StrokePath strokePath3 = new StrokePath();
				strokePath3.path.set(trailV.mirrorYPath);
				strokePath3.paint.set(this.penPaint);
				this.renderer.addPath(strokePath3);
			} else {
				this.renderer.addPath(trailV.mirrorYSegments);
			}
		}
		if ((this.mirrorY && this.mirrorX) || this.mirrorXY) {
			if (trailV.mirrorXYSegments.children.isEmpty()) {
				StrokePath strokePath4 = new StrokePath();
				strokePath4.path.set(trailV.mirrorXYPath);
				strokePath4.paint.set(this.penPaint);
				this.renderer.addPath(strokePath4);
			} else {
				this.renderer.addPath(trailV.mirrorXYSegments);
			}
		}
		// The outline entries are stored after all pen entries, so a replay draws them on top, as
		// finishTrail does.
		if (this.strokeSolid) {
			StrokePath strokePath5 = new StrokePath();
			strokePath5.path.set(trailV.mainPath);
			strokePath5.paint.set(this.strokePaint);
			this.renderer.addPath(strokePath5);
			if (this.mirrorX) {
				StrokePath strokePath6 = new StrokePath();
				strokePath6.path.set(trailV.mirrorXPath);
				strokePath6.paint.set(this.strokePaint);
				this.renderer.addPath(strokePath6);
			}
			if (this.mirrorY) {
				StrokePath strokePath7 = new StrokePath();
				strokePath7.path.set(trailV.mirrorYPath);
				strokePath7.paint.set(this.strokePaint);
				this.renderer.addPath(strokePath7);
			}
			if ((this.mirrorY && this.mirrorX) || this.mirrorXY) {
				StrokePath strokePath8 = new StrokePath();
				strokePath8.path.set(trailV.mirrorXYPath);
				strokePath8.paint.set(this.strokePaint);
				this.renderer.addPath(strokePath8);
			}
		}
	}

	public void loadImage(Bitmap bitmap, int color) {
		// Does nothing before a canvas exists.
		if (this.canvas != null) {
			this.penPaint.setColor(color);
			if (bitmap != null) {
				this.canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
				// The RGB_565 copy becomes the redraw background. The old background bitmap is
				// recycled and cleared, because redraws prefer backgroundBitmap to userBitmap.
				this.userBitmap = bitmap.copy(Config.RGB_565, true);
				if (this.backgroundBitmap != null) {
					this.backgroundBitmap.recycle();
					this.backgroundBitmap = null;
				}
				redrawBackground();
				invalidate();
			} else {
				// A null bitmap fills the canvas black and leaves userBitmap as it was.
				this.canvas.drawColor(Color.BLACK);
			}
			invalidate();
		}
	}

	public void fillBackground(int color, int penColor) {
		if (this.canvas != null) {
			this.penPaint.setColor(penColor);
			if (this.syncPaints) {
				this.strokePaint.setColor(penColor);
			}
			// Later redraws use this color only when neither backgroundBitmap nor userBitmap is
			// set.
			this.backgroundColor = color;
			this.canvas.drawColor(color);
			// Both history stacks are cleared, so a later redraw replays nothing over the new
			// color.
			this.renderer.clearRedo();
			this.renderer.clearUndo();
			invalidate();
		}
	}

	public void randomizeColors(RelativeLayout relativeLayout) {
		// Clears canvasBitmap to transparent so the layout background shows through.
		this.canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		// nextInt throws for an empty list, and nextSwatchColor then moves one past the random
		// index.
		this.swatchIndex = new Random().nextInt(this.swatches.size());
		setColor(nextSwatchColor());
		// Starting from customColorStep 1: three random colors, then at step 4 black or white in
		// turn, starting with black; resetBackground forces black once, without moving the step.
		if (this.resetBackground) {
			relativeLayout.setBackgroundColor(Color.BLACK);
			this.resetBackground = false;
		} else if (this.customColorStep > 0 && this.customColorStep < 4) {
			this.customColorStep++;
			Log.d(TAG, CommonUtils.startBuilder("randomColorCustom: ").append(this.customColorStep).toString());
			Random random = new Random();
			relativeLayout.setBackgroundColor(Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256)));
		} else if (this.customColorStep == 4) {
			this.customColorStep = 1;
			if (this.flipFlag) {
				this.flipFlag = false;
				relativeLayout.setBackgroundColor(Color.WHITE);
			} else {
				this.flipFlag = true;
				relativeLayout.setBackgroundColor(Color.BLACK);
			}
		} else {
			Log.d(TAG, "randomColorCustom: 0");
			// almost fully transparent color value
			relativeLayout.setBackgroundColor(1);
		}
		invalidate();
	}

	public int getMaxStrokeWidthChangePercent() {
		return 400;
	}


	/**
	 * Runs redrawBackground off the main thread. onPostExecute runs on the main thread and
	 * invalidates only when no thread holds drawLock at that moment.
	 */
	class RedrawBackgroundTask extends AsyncTask {
		public RedrawBackgroundTask() {
		}

		@Override
		public Object doInBackground(Object[] objArr) {
			try {
				DoodleView.this.redrawBackground();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		public void onPostExecute(Object obj) {
			// If another redraw holds the lock, this one skips invalidate.
			if (!DoodleView.getDrawLock().isLocked()) {
				DoodleView.this.invalidate();
			}
		}
	}


	@SuppressLint("StaticFieldLeak")
	class RedrawTask extends AsyncTask {
		public RedrawTask() {
		}

		@Override
		public Object doInBackground(Object[] objArr) {
			try {
				DoodleView.redrawFrom(DoodleView.this);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		public void onPostExecute(Object obj) {
			if (!DoodleView.getDrawLock().isLocked()) {
				DoodleView.this.invalidate();
			}
		}
	}
}
