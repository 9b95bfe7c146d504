package app.zoom;

import app.util.CommonUtils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;

/**
 * Zooms a view by taking a bitmap snapshot into an ImageView on the decor view. The copy is
 * pinched and dragged, then returned and removed.
 */
public class PhotoZoomTouchListener implements View.OnTouchListener, ScaleGestureDetector.OnScaleGestureListener {
    /**
     * Modes: the first finger down moves stop to prepare, and a second finger down moves prepare
     * to active. Any finger up drops prepare back to stop or resets active.
     */
    final static int zoomStop = 0;
    final static int zoomPrepare = 1;
    final static int zoomActive = 2;

    public int touchMode = zoomStop;
    public Activity activity;
    public DefaultGestureListener gestureListener = new SingleTapListener(this);
    public ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;
    public ZoomOptions options;
    public View target, background;
    public ImageView image;
    public Interpolator interpolator;

    public float scale = 1f; // Escala atual da imagem (de 1x até 5x)
    public PointF position = new PointF();
    public PointF touchOffset = new PointF();
    public Point originLocation = new Point();
    /**
     * True while the image animates back. onTouch swallows every event until ResetRunnable clears
     * it.
     */
    public boolean resetting = false;
    public Runnable resetAction = new ResetRunnable(this);

    public PhotoZoomTouchListener(Activity activity, View target, ZoomOptions options, Interpolator interpolator) {
        this.activity = activity;
        this.target = target;
        this.options = options;
        // A null interpolator falls back to accelerate-decelerate for the return animation.
        this.interpolator = (interpolator == null ? new AccelerateDecelerateInterpolator() : interpolator);
        scaleDetector = new ScaleGestureDetector(activity, this);
        // Field initializers run before this body, so gestureListener is already set here.
        gestureDetector = new GestureDetector(activity, gestureListener);
    }

    public final void addToDecor(View view) {
        ((ViewGroup) this.activity.getWindow().getDecorView()).addView(view);
    }

    public static void removeFromDecor(PhotoZoomTouchListener touchListener, View view) {
        ((ViewGroup) touchListener.activity.getWindow().getDecorView()).removeView(view);
    }

    // Nenhuma ação ao resetar o display.
    public static void onReset(PhotoZoomTouchListener touchListener) {}

    // Nenhuma ação no toque simples.
    public static void onSingleTap(PhotoZoomTouchListener touchListener) {}

    public static ImageView getImage(PhotoZoomTouchListener touchListener) {
        return touchListener.image;
    }

    public static View getBackground(PhotoZoomTouchListener touchListener) {
        return touchListener.background;
    }

    public static boolean setResetting(PhotoZoomTouchListener touchListener, boolean resetting) {
        return touchListener.resetting = resetting;
    }

    public static ImageView setImage(PhotoZoomTouchListener touchListener, ImageView image) {
        return touchListener.image = image;
    }

    public static PointF setPosition(PhotoZoomTouchListener touchListener, PointF position) {
        return touchListener.position = position;
    }

    public static PointF setTouchOffset(PhotoZoomTouchListener touchListener, PointF touchOffset) {
        return touchListener.touchOffset = touchOffset;
    }

    public static int setTouchMode(PhotoZoomTouchListener touchListener, int touchMode) {
        return touchListener.touchMode = touchMode;
    }

    public static void showSystemUi(PhotoZoomTouchListener touchListener) {
        touchListener.activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    public static View getTarget(PhotoZoomTouchListener touchListener) {
        return touchListener.target;
    }

    public static ZoomOptions getOptions(PhotoZoomTouchListener touchListener) {
        return touchListener.options;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // There is no scaling until a snapshot exists, which only happens in active mode.
        if (image == null) return false;
        scale *= detector.getScaleFactor();
        // The factor accumulates, then is clamped. Example: 4 times 1.5 gives 6, which is stored
        // as 5, and shrinking below 1 is stored as 1.
        scale = Math.max(1f, Math.min(scale, 5.0f));
        image.setScaleX(scale);
        image.setScaleY(scale);
        // O alpha do fundo cresce com a escala, até 0.75.
        int alpha = (int) (Math.min(0.75f, ((scale - 1) / 4.0f) * 2.0f) * 255);
        // Example: scale 2 gives 0.5, alpha 127. From scale 2.5 up the cap holds, giving alpha
        // 191.
        background.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // A pinch is only accepted once the snapshot image exists.
        return image != null;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        // The next pinch counts from 1x again. The image keeps its displayed scale until it is
        // animated back or removed.
        scale = 1f;
    }

    @Override
    public boolean onTouch(View v, MotionEvent evt) {
        // Events arriving during the return animation are consumed and ignored.
        if (resetting) return true;
        // Gestures with three or more pointers are ignored but still consumed.
        if (evt.getPointerCount() <= 2) {
            // Both detectors see each event before the mode switch below, which may create the
            // image.
            scaleDetector.onTouchEvent(evt);
            gestureDetector.onTouchEvent(evt);
            // Masking drops the pointer index, so pointer down and up match for any finger.
            switch (evt.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN: // Primeiro dedo pressionado
                case MotionEvent.ACTION_POINTER_DOWN: // Segundo dedo pressionado
                    // An extra down while already active changes nothing.
                    if (touchMode == zoomStop) {
                        touchMode = zoomPrepare;
                    } else if (touchMode == zoomPrepare) {
                        touchMode = zoomActive;
                        CommonUtils.midPoint(touchOffset, evt); // Ponto inicial do toque
                        // The target must be laid out: Bitmap.createBitmap throws for a zero width
                        // or height.
                        View targetView = target;
                        image = new ImageView(activity);
                        image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        // Captura a view de destino em um bitmap para uso no modo Zoom
                        Bitmap zoomBitmap = Bitmap.createBitmap(targetView.getWidth(), targetView.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(zoomBitmap);
                        // Obter plano de fundo
                        Drawable targetBackground = targetView.getBackground();
                        // Se o plano de fundo não for nulo, desenhe-o; se for nulo, desenhe um plano de fundo branco
                        if (targetBackground != null) {
                            targetBackground.draw(canvas);
                        } else {
                            canvas.drawColor(Color.WHITE);
                        }
                        // Desenhe a view de destino sobre o plano de fundo
                        targetView.draw(canvas);
                        // Defina o bitmap como conteúdo da ImageView
                        image.setImageBitmap(zoomBitmap);
                        int[] viewOrigin = new int[2];
                        // Window coordinates match the decor view's, so the copy lands exactly
                        // over the original.
                        targetView.getLocationInWindow(viewOrigin);
                        originLocation = new Point(viewOrigin[0], viewOrigin[1]);
                        // Posicione a imagem no local original da view
                        image.setX(originLocation.x);
                        image.setY(originLocation.y);
                        // The background view is reused across gestures. Its drawable is cleared
                        // here, and onScale sets its dimming color.
                        if (background == null) {
                            background = new View(activity);
                        }
                        // Remova o plano de fundo da view de fundo
                        background.setBackgroundResource(0);
                        // Adicione as views ao decor
                        addToDecor(background);
                        // Adding the background first keeps the image drawn above it.
                        addToDecor(image);
                        // Impede que o pai intercepte os eventos de toque
                        target.getParent().requestDisallowInterceptTouchEvent(true);
                        // Oculte a view de destino original
                        target.setVisibility(View.INVISIBLE);
                        // The target stays INVISIBLE, keeping its layout space, until
                        // ResetRunnable shows it. Fullscreen is applied only when options are
                        // enabled.
                        if (options.isImmersiveModeEnabled()) {
                            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                        }
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP: // Dedo soltou
                case MotionEvent.ACTION_UP: // Último ponteiro
                case MotionEvent.ACTION_CANCEL:
                    // Lifting any finger ends the zoom, not only the last one.
                    switch (touchMode) {
                        case zoomPrepare:
                            touchMode = zoomStop;
                            break;
                        case zoomActive:
                            if (options.animateBack) {
                                // Set before the animation starts, so no touch can interfere until
                                // the end action runs.
                                resetting = true;
                                // Moves the copy back to where it was taken from, at 1x, before it
                                // is removed.
                                image
                                        .animate()
                                        .x(originLocation.x)
                                        .y(originLocation.y)
                                        .scaleX(1f)
                                        .scaleY(1f)
                                        .setInterpolator(interpolator)
                                        .withEndAction(resetAction)
                                        .start();
                            } else {
                                // Without animation the restore happens immediately, in this touch
                                // event.
                                resetAction.run();
                            }
                            break;
                    }
                    break;
                case MotionEvent.ACTION_MOVE: // ACTION_MOVE: Arrasto de imagem
                    switch (touchMode) {
                        case zoomActive:
                            // The image follows the finger from where zoom began. Example: origin
                            // (100,200), start touch (300,400), now (350,380) gives (150,180).
                            CommonUtils.midPoint(position, evt);
                            position.x -= touchOffset.x;
                            position.y -= touchOffset.y;
                            position.x += originLocation.x;
                            position.y += originLocation.y;
                            image.setX(position.x);
                            image.setY(position.y);
                            break;
                    }
                    break;
            }
        }
        return true;
    }
}
