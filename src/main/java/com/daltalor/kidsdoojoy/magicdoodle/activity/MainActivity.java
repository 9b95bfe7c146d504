/*
 * Runs the drawing screen. onCreate picks a layout from the display size, loads one of three sound
 * sets chosen by the "sound_set" preference, and reads a color list from a raw resource. It then
 * builds a DoodleView whose scale depends on pixel size, and wires the buttons to the mirror
 * handlers and to listener objects. All mirror buttons share one tap counter, and an interstitial
 * can be shown once two taps have been counted. Images from pickers or other screens come back
 * through onActivityResult, are decoded at a sample size based on the stored screen size, rotated
 * to match the screen orientation, and handed to the view. Static helpers read and change the
 * state of a given activity instance.
 */
package com.daltalor.kidsdoojoy.magicdoodle.activity;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.listeners.MainDismissListener;
import app.ui.listeners.MainShowListener;
import app.ui.listeners.ResetFiltersAction;
import app.ui.listeners.MirrorFlowerAdListener;
import app.ui.listeners.MirrorLinearAdListener;
import app.ui.listeners.MirrorTriangleHorizontalAdListener;
import app.ui.listeners.MirrorToyAdListener;
import app.ui.listeners.MirrorSquareAdListener;
import app.ui.listeners.MirrorCrossLinearSquareAdListener;
import app.ui.listeners.MirrorDoublCrossSquareAdListener;
import app.ui.listeners.MirrorTriangleVerticalAdListener;
import app.ui.listeners.MirrorFullAdListener;
import app.ui.listeners.RainbowToggleListener;
import app.ui.listeners.CanvasActionListener;
import app.ui.listeners.FilterCycleListener;
import app.ui.listeners.ScrollViewToggleListener;
import app.ui.listeners.InterstitialReloadListener;
import app.ui.listeners.ExportClickListener;
import app.ui.listeners.ResetClickListener;
import app.ui.listeners.MainInterstitialClickListener;
import app.ui.listeners.SaveThreadRunnable;
import app.ui.listeners.StrokeSeekBarClickListener;
import app.ui.listeners.ClearConfirmCallback;
import app.ui.listeners.MainDialogDismissListener;
import app.ui.listeners.MainDialogShowListener;
import app.ui.listeners.DialogCallback;
import app.ui.listeners.ScrollNudgeTask;
import app.doodle.DoodleView;
import app.doodle.SoundPlayer;

import com.daltalor.kidsdoojoy.magicdoodle.R;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.pepperonas.materialdialog.MaterialDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import net.bohush.geometricprogressview.GeometricProgressView;

/**
 * Static fields such as brushColor, imagePath, backgroundBitmap and horizontalScrollLayout belong
 * to the class rather than the instance, so a new instance of this screen sees whatever the
 * previous one left until something overwrites them; onCreate overwrites screenWidth, screenHeight
 * and horizontalScrollLayout but not imagePath.
 */
public class MainActivity extends AppCompatActivity {

    public static final String TAG = MainActivity.class.getSimpleName();

    /**
     * Set in onCreate from the activity-private preferences under "soundEnabled", defaulting to
     * true when the key is absent.
     */
    public static boolean soundEnabled = true;

    public static boolean advancedColorsEnabled;

    /**
     * applyBrushColor compares this against Color.WHITE; the initial value 1 is not equal to
     * Color.WHITE (which is -1 as an int), so until it changes, the non-white branches are taken.
     */
    public static int brushColor = 1;

    /**
     * Holds the most recently decoded background picture; each onActivityResult path nulls it
     * before decoding and recycles it after the view has been given the rotated result.
     */
    public static Bitmap backgroundBitmap = null;

    /**
     * Case 100 of onActivityResult decodes whatever path this field holds; the local variable of
     * the same name inside case 101 shadows it and never writes it.
     */
    public static String imagePath;

    public static Uri imageUri;

    /**
     * Display size in pixels from Display.getWidth/getHeight, set once in onCreate;
     * decodeSampledBitmap, the case 102 decode and rotateToScreen all read these, so they assume
     * onCreate has already run.
     */
    public static int screenWidth, screenHeight;

    public static ScrollView horizontalScrollLayout;

    public DoodleView drawingView;

    public List<Integer> colorList;

    public Button mirrorNonButton, mirrorFlowerButton, mirrorLinearButton, mirrorTriangleHorizontalButton, mirrorToyButton, mirrorSquareButton, mirrorCrossLinearSquareButton, mirrorDoublCrossSquareButton, mirrorTriangleVerticalButton, mirrorFullButton;

    public Resources resources;

    /**
     * One counter shared by all ten mirror buttons, so tapping Flower, then Linear, then Square
     * counts as three taps and the third reaches the interstitial branch.
     */
    public int mirrorStep = 0;

    public Button backgroundButton;

    public Button mirrorButton;

    public ImageView undoView, redoView;

    public Button nextButton, brushChangeButton, saveButton, brushWidthButton, clearAllButton;

    public InterstitialAd interstitialAd;

    public SeekBar strokeWidthSeekBar;

    /**
     * Read and changed only through the static helpers getColorModeStep, incrementColorModeStep
     * and setColorModeStep in this class.
     */
    public int colorModeStep = 0;

    public boolean drawingEnabled = true;

    public int filterStep = 0;

    /**
     * Read and changed through getFilterIndex, incrementFilterIndex and setFilterIndex; it starts
     * at the default 0.
     */
    public int filterIndex;

    public ImageView galleryImageView;

    /**
     * This flag and the next three gate whether onCreate reads each stored setting; sound and
     * vibration start true, while advanced colors and stroke width start false, so those two
     * stored values are not read unless the flags change first.
     */
    public boolean loadSoundPref = true;

    public GeometricProgressView progressBar;

    public boolean loadVibratePref = true;

    public boolean vibrateEnabled = true;

    public boolean loadAdvancedColorsPref = false;

    public SoundPlayer soundPlayer;

    /**
     * Chosen sound set from the default shared preferences: 1 and 2 pick their own sets, and any
     * other value, including the default 0, picks the largest set.
     */
    public int soundSetting = 0;

    /**
     * Multiplier passed to the DoodleView constructor, chosen from the pixel size ladder in
     * onCreate; it ranges from 1.0 to 5.
     */
    public float screenScale = 1.0f;

    public boolean loadStrokeWidthPref = false;

    public RelativeLayout mainContent;

    /**
     * Kept so the mirror handlers can call loadAd again with the same request after an
     * interstitial is not ready.
     */
    public AdRequest adRequest;

    public com.google.android.gms.ads.InterstitialAd interstitialAdLoader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);





        // The display width and height are used three ways: to pick the layout, to size the
        // drawing bitmap, and to set the static screenWidth and screenHeight.
        Display dis = getWindowManager().getDefaultDisplay();

        int width = dis.getWidth();

        int height = dis.getHeight();

        // Both sides must be small for the first layout: 480x800 gets activity_main, while
        // 1080x1920 or 540x1000 gets activity_main_mini.
        if (width < 600 && height < 980) {
            setContentView(R.layout.activity_main);
        } else {

            setContentView(R.layout.activity_main_mini);

        }


        // Adding FLAG_FULLSCREEN and clearing FLAG_FORCE_NOT_FULLSCREEN hides the status bar for
        // this window.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        try {
            Integer.parseInt(Build.VERSION.SDK);
        } catch (Exception e) {
            e.printStackTrace();
        }

        WindowManager wm = getWindowManager();

        Display d = wm.getDefaultDisplay();

        // The metrics values are used only by the screenScale ladder below; everything else uses
        // width and height from the Display calls above.
        DisplayMetrics metrics = new DisplayMetrics();

        d.getMetrics(metrics);

        int widthPixels = metrics.widthPixels;

        int heightPixels = metrics.heightPixels;

        screenWidth = width;

        screenHeight = height;

        colorList = new ArrayList<>();

        resources = getResources();

        try {

            // If construction throws, soundPlayer stays null; the loading block below, onKeyDown,
            // vibrate, undo and redo all check for null before using it.
            soundPlayer = new SoundPlayer(this);

        } catch (Exception ignored) {
        }

        try {

            // sound_set comes from the app-wide default preferences, while soundEnabled,
            // vibrateEnabled, advancedColorsEnabled and strokeWidth are read from this activity's
            // private getPreferences store, so the two kinds live in different files.
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

            soundSetting = prefs.getInt("sound_set", 0);

        } catch (Exception ignored) {
        }

        int soundSet = soundSetting;

        if (soundPlayer != null) {

            // Every id held in soundIds is unloaded from soundPool before the map is cleared, so
            // the slots begin empty before the chosen set fills them.
            for (Integer soundId : soundPlayer.soundIds.values()) {

                soundPlayer.soundPool.unload(soundId);

            }

            soundPlayer.soundIds.clear();

            // Set 2 fills slots 0 to 5, set 1 fills slots 0 to 6, and the default set fills slots
            // 0 to 14; code that plays a slot by index must stay within the range of the set that
            // was loaded.
            if (soundSet == 2) {

                soundPlayer.loadSound(0, com.daltalor.kidsdoojoy.magicdoodle.R.raw.bell_3_hifi);
                soundPlayer.loadSound(1, com.daltalor.kidsdoojoy.magicdoodle.R.raw.bell_2_hifi);
                soundPlayer.loadSound(2, com.daltalor.kidsdoojoy.magicdoodle.R.raw.synth_hifi);
                soundPlayer.loadSound(3, com.daltalor.kidsdoojoy.magicdoodle.R.raw.synth_butt_hifi);
                soundPlayer.loadSound(4, com.daltalor.kidsdoojoy.magicdoodle.R.raw.ynk_pd_hifi);
                soundPlayer.loadSound(5, com.daltalor.kidsdoojoy.magicdoodle.R.raw.spa_hifi);

            } else if (soundSet == 1) {

                soundPlayer.loadSound(0, com.daltalor.kidsdoojoy.magicdoodle.R.raw.a1);
                soundPlayer.loadSound(1, com.daltalor.kidsdoojoy.magicdoodle.R.raw.a2);
                soundPlayer.loadSound(2, com.daltalor.kidsdoojoy.magicdoodle.R.raw.a3);
                soundPlayer.loadSound(3, com.daltalor.kidsdoojoy.magicdoodle.R.raw.a4);
                soundPlayer.loadSound(4, com.daltalor.kidsdoojoy.magicdoodle.R.raw.a5);
                soundPlayer.loadSound(5, com.daltalor.kidsdoojoy.magicdoodle.R.raw.a6);
                soundPlayer.loadSound(6, com.daltalor.kidsdoojoy.magicdoodle.R.raw.a7);

            } else {


                soundPlayer.loadSound(0, com.daltalor.kidsdoojoy.magicdoodle.R.raw.swtchifi);
                soundPlayer.loadSound(1, com.daltalor.kidsdoojoy.magicdoodle.R.raw.ynk_pd_hifi);
                soundPlayer.loadSound(2, com.daltalor.kidsdoojoy.magicdoodle.R.raw.zip);
                soundPlayer.loadSound(3, com.daltalor.kidsdoojoy.magicdoodle.R.raw.bubble_hifi);
                soundPlayer.loadSound(4, com.daltalor.kidsdoojoy.magicdoodle.R.raw.arc_butt_hifi);
                soundPlayer.loadSound(5, com.daltalor.kidsdoojoy.magicdoodle.R.raw.arc2_butt_hifi);
                soundPlayer.loadSound(6, com.daltalor.kidsdoojoy.magicdoodle.R.raw.bell_hifi);
                soundPlayer.loadSound(7, com.daltalor.kidsdoojoy.magicdoodle.R.raw.bell_2_hifi);
                soundPlayer.loadSound(8, com.daltalor.kidsdoojoy.magicdoodle.R.raw.bell_3_hifi);
                soundPlayer.loadSound(9, com.daltalor.kidsdoojoy.magicdoodle.R.raw.spa_hifi);
                soundPlayer.loadSound(10, com.daltalor.kidsdoojoy.magicdoodle.R.raw.button1);
                soundPlayer.loadSound(11, com.daltalor.kidsdoojoy.magicdoodle.R.raw.button2);
                soundPlayer.loadSound(12, com.daltalor.kidsdoojoy.magicdoodle.R.raw.button3);
                soundPlayer.loadSound(13, com.daltalor.kidsdoojoy.magicdoodle.R.raw.xylophon_butt_hifi);
                soundPlayer.loadSound(14, com.daltalor.kidsdoojoy.magicdoodle.R.raw.zong);

            }
        }

        // Each stored setting is read inside its own try block, so a failure leaves that field at
        // its current value without affecting the other settings.
        if (loadSoundPref) {

            try {

                soundEnabled = getPreferences(Context.MODE_PRIVATE).getBoolean("soundEnabled", true);

            } catch (Exception ignored) {
            }
        }

        if (loadVibratePref) {

            try {

                vibrateEnabled = getPreferences(Context.MODE_PRIVATE).getBoolean("vibrateEnabled", true);

            } catch (Exception ignored) {
            }

        }

        if (loadAdvancedColorsPref) {

            try {

                advancedColorsEnabled = getPreferences(Context.MODE_PRIVATE).getBoolean("advancedColorsEnabled", false);

            } catch (Exception ignored) {
            }

        }

        // Each line of the colors resource must be a string Color.parseColor accepts, such as
        // #RRGGBB, and is appended to colorList in file order; this block catches only
        // IOException, and the reader is closed in finally whether reading ends normally or not.
        BufferedReader reader = new BufferedReader(new InputStreamReader(resources.openRawResource(R.raw.colors)));

        String line;

        try {

            while ((line = reader.readLine()) != null) {

                colorList.add(Color.parseColor(line));

            }

        } catch (IOException e) {

            e.printStackTrace();

        } finally {

            try {

                reader.close();

            } catch (Exception ignored) {
            }

        }

        // The drawing surface is created at full display size in RGB_565, which stores no alpha
        // channel and uses two bytes per pixel.
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);

        // Each level needs both sides under its limits, so the first limit that either side
        // reaches decides the scale. For 1080x2340, both sides are under 1600x2500 but 2340 is not
        // under 2200, so the scale is 3.7. For 720x1280, both sides are under 1080x1920, but 1280
        // is not under 1280, so the scale is 2.3.
        if (widthPixels < 2000 && heightPixels < 3000) {

            if (widthPixels < 1600 && heightPixels < 2500) {

                if (widthPixels < 1280 && heightPixels < 2200) {

                    if (widthPixels < 1080 && heightPixels < 1920) {

                        if (widthPixels < 800 && heightPixels < 1280) {

                            if (widthPixels < 400 && heightPixels < 800) {

                                if (widthPixels < 300 && heightPixels < 480) {

                                    screenScale = 1.0f;

                                } else {

                                    screenScale = 1.3f;

                                }
                            } else {

                                screenScale = 1.7f;

                            }
                        } else {

                            screenScale = 2.3f;

                        }
                    } else {

                        screenScale = 3.3f;

                    }
                } else {

                    screenScale = 3.7f;

                }
            } else {

                screenScale = 4f;

            }
        } else {

            screenScale = 5f;
        }

        // The view gets the blank bitmap, the possibly null sound player and the scale computed
        // above.
        drawingView = new DoodleView(this, image, soundPlayer, screenScale);

        // The stored percent is applied before the seek bar reads its range and progress from the
        // view further down, so the bar starts at the restored value.
        if (loadStrokeWidthPref) {

            try {

                drawingView.setStrokeWidthChangePercent(getPreferences(Context.MODE_PRIVATE).getInt("strokeWidth", 0));

            } catch (Exception ignored) {
            }

        }

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        Boolean confirmOnClearSetting = sharedPreferences.getBoolean("warn_on_clear", true);

        // The banner gets its own request object; the interstitial below uses the adRequest field,
        // so the mirror handlers can reload it with the same request.
        AdView mAdView = findViewById(com.daltalor.kidsdoojoy.magicdoodle.R.id.adView);

        AdRequest bannerRequest = new AdRequest.Builder()
                .build();


        mAdView.loadAd(bannerRequest);

        interstitialAdLoader = new com.google.android.gms.ads.InterstitialAd(this);
        // The ad unit id comes from the adUnitFullID string resource.
        interstitialAdLoader.setAdUnitId(getResources().getString(com.daltalor.kidsdoojoy.magicdoodle.R.string.adUnitFullID));

        this.adRequest = new AdRequest.Builder()
                .build();
        interstitialAdLoader.loadAd(this.adRequest);

        dpToPx(20.0F);
        dpToPx(20.0F);

        mainContent = findViewById(com.daltalor.kidsdoojoy.magicdoodle.R.id.mainContent);

        // The drawing view is added to mainContent before the DashBoard background is applied and
        // before any button is wired.
        mainContent.addView(drawingView);

        // The selected bitmap is recycled right after being handed to the view, and the field is
        // cleared, so a later start of this screen doesn't use it again.
        if (DashBoard.selectedBitmap != null) {
            drawingView.setBackgroundImage(rotateToScreen(DashBoard.selectedBitmap));
            DashBoard.selectedBitmap.recycle();
            DashBoard.selectedBitmap = null;
        }

        nextButton = findViewById(com.daltalor.kidsdoojoy.magicdoodle.R.id.nextButton);
        backgroundButton = findViewById(com.daltalor.kidsdoojoy.magicdoodle.R.id.ibBackChangFMGallery);
        mirrorButton = findViewById(com.daltalor.kidsdoojoy.magicdoodle.R.id.mirrorButton);
        brushChangeButton = findViewById(com.daltalor.kidsdoojoy.magicdoodle.R.id.btnChangeBrushDraw);

        redoView = findViewById(com.daltalor.kidsdoojoy.magicdoodle.R.id.ivRedo);
        undoView = findViewById(com.daltalor.kidsdoojoy.magicdoodle.R.id.ivUndo);

        saveButton = findViewById(com.daltalor.kidsdoojoy.magicdoodle.R.id.ibSave);

        progressBar = findViewById(com.daltalor.kidsdoojoy.magicdoodle.R.id.progressBar);

        strokeWidthSeekBar = findViewById(com.daltalor.kidsdoojoy.magicdoodle.R.id.seekBar);

        // Arrow keys move the bar in steps of 10; the maximum is the view's percent range, and the
        // progress is the current value shifted so that the bar's minimum is zero.
        strokeWidthSeekBar.setKeyProgressIncrement(10);
        strokeWidthSeekBar.setMax(drawingView.getStrokeWidthChangePercentRange());
        strokeWidthSeekBar.setProgress(drawingView.getStrokeWidthChangePercentUsingZeroMin());

        brushWidthButton = findViewById(com.daltalor.kidsdoojoy.magicdoodle.R.id.ibBrushWidthChange);

        clearAllButton = findViewById(com.daltalor.kidsdoojoy.magicdoodle.R.id.ibClearAll);

        horizontalScrollLayout = findViewById(com.daltalor.kidsdoojoy.magicdoodle.R.id.horizontalScrollLayout);

        horizontalScrollLayout.setVisibility(View.VISIBLE);

        // horizontalScrollLayout is made visible first, and then ScrollNudgeTask is posted to run
        // on the UI thread 50 ms later.
        horizontalScrollLayout.postDelayed(new ScrollNudgeTask(this), 50);

        mirrorNonButton = findViewById(com.daltalor.kidsdoojoy.magicdoodle.R.id.btnMirrorNon);

        mirrorFlowerButton = findViewById(com.daltalor.kidsdoojoy.magicdoodle.R.id.btnMirrorFlower);

        mirrorLinearButton = findViewById(com.daltalor.kidsdoojoy.magicdoodle.R.id.btnMirrorLinear);

        mirrorTriangleHorizontalButton = findViewById(com.daltalor.kidsdoojoy.magicdoodle.R.id.btnMirrorTriangleHorizontal);

        mirrorToyButton = findViewById(com.daltalor.kidsdoojoy.magicdoodle.R.id.btnMirrorToy);

        mirrorSquareButton = findViewById(com.daltalor.kidsdoojoy.magicdoodle.R.id.btnMirrorSquare);

        mirrorCrossLinearSquareButton = findViewById(com.daltalor.kidsdoojoy.magicdoodle.R.id.btnMirrorCrossLinearSquare);

        mirrorDoublCrossSquareButton = findViewById(com.daltalor.kidsdoojoy.magicdoodle.R.id.btnMirrorDoublCrossSquare);

        mirrorTriangleVerticalButton = findViewById(com.daltalor.kidsdoojoy.magicdoodle.R.id.btnMirrorTriangleVertical);

        mirrorFullButton = findViewById(com.daltalor.kidsdoojoy.magicdoodle.R.id.btnMirrorFull);

        // Method references send each mirror button to the handler of the same name; all of them
        // go through the shared mirrorStep counter.
        mirrorNonButton.setOnClickListener(this::NonMirror);

        mirrorFlowerButton.setOnClickListener(this::MirrorFlower);

        mirrorLinearButton.setOnClickListener(this::MirrorLinear);

        mirrorTriangleHorizontalButton.setOnClickListener(this::MirrorTriangleHorizontal);

        mirrorSquareButton.setOnClickListener(this::MirrorSquare);

        mirrorCrossLinearSquareButton.setOnClickListener(this::MirrorCrossLinearSquare);

        mirrorDoublCrossSquareButton.setOnClickListener(this::MirrorDoublCrossSquare);

        mirrorTriangleVerticalButton.setOnClickListener(this::MirrorTriangleVertical);

        mirrorFullButton.setOnClickListener(this::MirrorFull);

        mirrorToyButton.setOnClickListener(this::MirrorToy);


        // Each listener receives this activity. The listener class names don't match the button
        // names one to one (undoView gets ExportClickListener, redoView gets ResetClickListener,
        // clearAllButton gets InterstitialReloadListener), so check the listener class before
        // changing what a button does.
        nextButton.setOnClickListener(new RainbowToggleListener(this));

        backgroundButton.setOnClickListener(new CanvasActionListener(this));

        brushChangeButton.setOnClickListener(new FilterCycleListener(this));

        mirrorButton.setOnClickListener(new ScrollViewToggleListener(this));

        clearAllButton.setOnClickListener(new InterstitialReloadListener(this));

        undoView.setOnClickListener(new ExportClickListener(this));

        redoView.setOnClickListener(new ResetClickListener(this));

        saveButton.setOnClickListener(new MainInterstitialClickListener(this));

        brushWidthButton.setOnClickListener(new StrokeSeekBarClickListener(this));

    }

    public void NonMirror(View v) {

        strokeWidthSeekBar.setVisibility(View.GONE);

        // Mirror buttons apply their mode directly on the first two taps and count them in
        // mirrorStep. On the third tap, if interstitialAdLoader.isLoaded() is true, show() runs and the
        // mode and counter stay as they were. Otherwise the mode is applied, a new request is
        // passed, and mirrorStep returns to 0. Either way, the per-button listener is registered
        // afterwards.
        if (this.mirrorStep == 2) {

            if (interstitialAdLoader.isLoaded()) {

                interstitialAdLoader.show();

            } else {

                this.drawingView.setMirrorModes(false, false, false, false, false, false);

                interstitialAdLoader.loadAd(adRequest);

                mirrorStep = 0;
            }
            // setAdListener replaces the previous listener, so whichever mirror button reached
            // this branch last decides which listener the interstitial reports to.
            interstitialAdLoader.setAdListener(new ResetFiltersAction(this));

        } else {

            this.drawingView.setMirrorModes(false, false, false, false, false, false);

            mirrorStep++;

        }

    }


    /**
     * Same three-tap handling as NonMirror, with only the fourth flag set; the flags in the else
     * branch and in the not-loaded branch must match, or the third tap would apply a different
     * mode from the first two.
     */
    public void MirrorFlower(View v) {

        strokeWidthSeekBar.setVisibility(View.GONE);

        if (this.mirrorStep == 2) {

            if (interstitialAdLoader.isLoaded()) {

                interstitialAdLoader.show();

            } else {

                this.drawingView.setMirrorModes(false, false, false, true, false, false);

                interstitialAdLoader.loadAd(adRequest);

                mirrorStep = 0;
            }
            interstitialAdLoader.setAdListener(new MirrorFlowerAdListener(this));

        } else {

            this.drawingView.setMirrorModes(false, false, false, true, false, false);

            mirrorStep++;

        }

    }

    /**
     * Same tap handling as NonMirror, with the third and fourth flags set; trace: taps one and two
     * apply the mode and move mirrorStep from 0 to 2; a third tap with no loaded ad applies the
     * mode again and sets the counter back to 0.
     */
    public void MirrorLinear(View v) {

        strokeWidthSeekBar.setVisibility(View.GONE);

        if (this.mirrorStep == 2) {

            if (interstitialAdLoader.isLoaded()) {

                interstitialAdLoader.show();

            } else {

                this.drawingView.setMirrorModes(false, false, true, true, false, false);

                interstitialAdLoader.loadAd(adRequest);

                mirrorStep = 0;
            }
            interstitialAdLoader.setAdListener(new MirrorLinearAdListener(this));

        } else {

            this.drawingView.setMirrorModes(false, false, true, true, false, false);

            mirrorStep++;

        }

    }

    /**
     * Same tap handling as NonMirror, with only the fifth flag set.
     */
    public void MirrorTriangleHorizontal(View v) {

        strokeWidthSeekBar.setVisibility(View.GONE);

        if (this.mirrorStep == 2) {

            if (interstitialAdLoader.isLoaded()) {

                interstitialAdLoader.show();

            } else {

                this.drawingView.setMirrorModes(false, false, false, false, true, false);

                interstitialAdLoader.loadAd(adRequest);

                mirrorStep = 0;
            }
            interstitialAdLoader.setAdListener(new MirrorTriangleHorizontalAdListener(this));

        } else {

            this.drawingView.setMirrorModes(false, false, false, false, true, false);

            mirrorStep++;

        }

    }

    /**
     * Same tap handling as NonMirror, with flags two through six set and the first flag clear.
     */
    public void MirrorSquare(View v) {

        strokeWidthSeekBar.setVisibility(View.GONE);
        if (this.mirrorStep == 2) {

            if (interstitialAdLoader.isLoaded()) {

                interstitialAdLoader.show();

            } else {

                this.drawingView.setMirrorModes(false, true, true, true, true, true);

                interstitialAdLoader.loadAd(adRequest);

                mirrorStep = 0;
            }
            interstitialAdLoader.setAdListener(new MirrorSquareAdListener(this));

        } else {


            this.drawingView.setMirrorModes(false, true, true, true, true, true);
            mirrorStep++;

        }
    }

    /**
     * Same tap handling as NonMirror, with flags three through six set.
     */
    public void MirrorCrossLinearSquare(View v) {

        strokeWidthSeekBar.setVisibility(View.GONE);

        if (this.mirrorStep == 2) {

            if (interstitialAdLoader.isLoaded()) {

                interstitialAdLoader.show();

            } else {

                this.drawingView.setMirrorModes(false, false, true, true, true, true);

                interstitialAdLoader.loadAd(adRequest);

                mirrorStep = 0;
            }
            interstitialAdLoader.setAdListener(new MirrorCrossLinearSquareAdListener(this));

        } else {


            this.drawingView.setMirrorModes(false, false, true, true, true, true);
            mirrorStep++;

        }
    }

    /**
     * Same tap handling as NonMirror, with flag one and flags three through six set; only flag two
     * is clear.
     */
    public void MirrorDoublCrossSquare(View v) {

        strokeWidthSeekBar.setVisibility(View.GONE);

        if (this.mirrorStep == 2) {

            if (interstitialAdLoader.isLoaded()) {

                interstitialAdLoader.show();

            } else {

                this.drawingView.setMirrorModes(true, false, true, true, true, true);

                interstitialAdLoader.loadAd(adRequest);

                mirrorStep = 0;
            }
            interstitialAdLoader.setAdListener(new MirrorDoublCrossSquareAdListener(this));

        } else {


            this.drawingView.setMirrorModes(true, false, true, true, true, true);
            mirrorStep++;

        }
    }

    /**
     * Same tap handling as NonMirror, with only the sixth flag set.
     */
    public void MirrorTriangleVertical(View v) {

        strokeWidthSeekBar.setVisibility(View.GONE);

        if (this.mirrorStep == 2) {

            if (interstitialAdLoader.isLoaded()) {

                interstitialAdLoader.show();

            } else {

                this.drawingView.setMirrorModes(false, false, false, false, false, true);

                interstitialAdLoader.loadAd(adRequest);

                mirrorStep = 0;
            }
            interstitialAdLoader.setAdListener(new MirrorTriangleVerticalAdListener(this));

        } else {


            this.drawingView.setMirrorModes(false, false, false, false, false, true);
            mirrorStep++;

        }
    }

    /**
     * Same tap handling as NonMirror, with the third and sixth flags set.
     */
    public void MirrorFull(View v) {

        strokeWidthSeekBar.setVisibility(View.GONE);

        if (this.mirrorStep == 2) {

            if (interstitialAdLoader.isLoaded()) {

                interstitialAdLoader.show();

            } else {

                this.drawingView.setMirrorModes(false, false, true, false, false, true);

                interstitialAdLoader.loadAd(adRequest);

                mirrorStep = 0;
            }
            interstitialAdLoader.setAdListener(new MirrorFullAdListener(this));

        } else {


            this.drawingView.setMirrorModes(false, false, true, false, false, true);
            mirrorStep++;

        }
    }

    /**
     * Same tap handling as NonMirror, with flags four through six set; its button is wired last in
     * onCreate.
     */
    public void MirrorToy(View v) {

        strokeWidthSeekBar.setVisibility(View.GONE);

        if (this.mirrorStep == 2) {

            if (interstitialAdLoader.isLoaded()) {

                interstitialAdLoader.show();

            } else {

                this.drawingView.setMirrorModes(false, false, false, true, true, true);

                interstitialAdLoader.loadAd(adRequest);
                mirrorStep = 0;
            }
            interstitialAdLoader.setAdListener(new MirrorToyAdListener(this));


        } else {


            this.drawingView.setMirrorModes(false, false, false, true, true, true);
            mirrorStep++;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Volume keys move STREAM_MUSIC one step from soundPlayer.getVolume() and show the system
        // volume UI. They return true even when soundPlayer is null or the call throws, so the key
        // is consumed and the default volume handling does not run.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {

            try {

                setVolumeControlStream(AudioManager.STREAM_MUSIC);

                if (soundPlayer == null) {
                    return true;
                }

                int volume = soundPlayer.getVolume() - 1;

                soundPlayer.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_SHOW_UI);

            } catch (Exception ignored) {
            }

            return true;

        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {

            try {

                setVolumeControlStream(AudioManager.STREAM_MUSIC);

                if (soundPlayer == null) {
                    return true;
                }

                int volume = soundPlayer.getVolume() + 1;

                soundPlayer.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_SHOW_UI);

            } catch (Exception ignored) {
            }

            return true;

        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {

            // D-pad right and left change the view's stroke width directly, without updating
            // strokeWidthSeekBar; every other key goes to the superclass.
            drawingView.increaseStrokeWidth();

            return true;

        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {

            drawingView.decreaseStrokeWidth();

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Helpers from here to setDrawingEnabled take the activity as a parameter and read or write
     * its instance fields, so callers that hold only a reference to the activity can change its
     * state.
     */
    public static int getColorModeStep(MainActivity activity) {

        return activity.colorModeStep;

    }

    /**
     * Post-increment: returns the count as it was before this call. incrementFilterIndex works the
     * same way.
     */
    public static int incrementColorModeStep(MainActivity activity) {
        return activity.colorModeStep++;
    }

    public static boolean isDrawingEnabled(MainActivity activity) {
        return activity.drawingEnabled;
    }

    public static void triggerClearDialog(MainActivity activity) {
        activity.showClearConfirmDialog();
    }

    /**
     * Undo: vibrate, undo the last stroke and redraw, then play a sound if a player exists. Redo
     * redraws and plays a sound but does not vibrate.
     */
    public static void undo(MainActivity activity) {
        // vibrate runs before the redraw, so the feedback comes first, and vibrate skips itself
        // when vibrateEnabled is false or the volume is at or below zero.
        activity.vibrate();
        activity.drawingView.redrawInBackground();
        if (activity.soundPlayer != null) {
            activity.soundPlayer.playSoundAsync();
        }
    }

    public static void redo(MainActivity activity) {
        activity.drawingView.refreshInBackground();
        if (activity.soundPlayer != null) {
            activity.soundPlayer.playSoundAsync();
        }
    }

    /**
     * Vibration lasts 100 ms; any failure to get or use the Vibrator service is swallowed, so the
     * call has no effect on devices without one.
     */
    public final void vibrate() {

        if (vibrateEnabled) {

            // No vibration while the media volume is muted
            if (soundPlayer != null && soundPlayer.getVolume() <= 0) {
                return;
            }

            try {

                Vibrator v = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
                v.vibrate(100);

            } catch (Exception ignored) {
            }

        }

    }

    public static boolean isStrokeWidthPersisted(MainActivity activity) {
        return activity.loadStrokeWidthPref;
    }

    /**
     * The first argument passed to fillBackground is brushColor unless brushColor is white, in
     * which case it is black. The second argument is the view's override color unless that is
     * white, in which case it is magenta. Trace: brushColor white and override red gives (BLACK,
     * red); brushColor blue and override white gives (blue, MAGENTA); both white gives (BLACK,
     * MAGENTA).
     */
    public static void applyBrushColor(MainActivity activity) {

        int overridecolor = activity.drawingView.getOverrideColor();

        if (overridecolor != Color.WHITE && brushColor == Color.WHITE) {

            activity.drawingView.fillBackground(Color.BLACK, activity.drawingView.getOverrideColor());

        } else if (brushColor != Color.WHITE && overridecolor == Color.WHITE) {

            activity.drawingView.fillBackground(brushColor, Color.MAGENTA);

        } else if (brushColor != Color.WHITE && overridecolor != Color.WHITE) {

            activity.drawingView.fillBackground(brushColor, activity.drawingView.getOverrideColor());

        } else {

            activity.drawingView.fillBackground(Color.BLACK, Color.MAGENTA);

        }

    }

    public static void vibrateFeedback(MainActivity activity) {
        activity.vibrate();
    }

    public static void requestImageChooser(MainActivity activity) {
        activity.openImageChooser();
    }

    public static int getFilterIndex(MainActivity activity) {
        return activity.filterIndex;
    }

    public static int incrementFilterIndex(MainActivity activity) {
        return activity.filterIndex++;
    }

    /**
     * Setters return the value they stored, so a caller can assign and use the new value in one
     * expression.
     */
    public static int setColorModeStep(MainActivity activity, int count) {
        activity.colorModeStep = count;
        return count;
    }

    public static int setFilterIndex(MainActivity activity, int count) {
        activity.filterIndex = count;
        return count;
    }

    public static boolean setDrawingEnabled(MainActivity activity, boolean enabled) {
        activity.drawingEnabled = enabled;
        return enabled;
    }

    public final void showClearConfirmDialog() {

        // The dialog uses theme argument 4 and a blue HTML title. Showing, dismissing and both
        // buttons are handled by the three listener objects built around this activity, so this
        // method only builds and shows the dialog.
        new MaterialDialog
                .Builder(this, 4)
                .title(Html.fromHtml("<font color='#2196F3'>Please Confirm!</font>"))
                .message(R.string.clear_screenq)
                .negativeText("NO")
                .negativeColor(R.color.colorbtnPositive)
                .positiveColor(R.color.colorbtnPositive)
                .positiveText("YES")
                .showListener(new MainDialogShowListener(this))
                .dismissListener(new MainDialogDismissListener(this))
                .buttonCallback(new ClearConfirmCallback(this))
                .show();

    }

    /**
     * Decoding divides each side by this value. If both sides fit the target, the result is 1;
     * otherwise the shorter side is divided by its matching target and rounded. Trace: 4000x3000
     * against 1080x1920 gives round(3000/1920) = 2; 3000x4000 gives round(3000/1080) = 3; 1200x700
     * gives round(700/1920) = 0, which BitmapFactory treats like 1.
     */
    public static int calculateSampleSize(BitmapFactory.Options options, int
            targetWidth, int targetHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > targetHeight || width > targetWidth) {
            if (width > height) {
                inSampleSize = Math.round((float)height / (float)targetHeight);
            } else {
                inSampleSize = Math.round((float)width / (float)targetWidth);
            }
        }
        return inSampleSize;
    }

    /**
     * Two passes over the same file: the first reads only the dimensions into options, and the
     * second decodes pixels at the sample size computed against the static screen size.
     */
    public static Bitmap decodeSampledBitmap(String filePath) {

        // First decode with inJustDecodeBounds = true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        try {

            BitmapFactory.decodeFile(filePath,
                    options);

        } catch (Exception ignored) {
        }

        // Calculate inSampleSize
        options.inSampleSize = calculateSampleSize(options, screenWidth, screenHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;

        // Returns null when the path is empty, missing or not a decodable image; callers check for
        // null before using the result.
        return BitmapFactory.decodeFile(filePath, options);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap retrievedBitmap = null;
        // Request codes: 101 resolves a file path through MediaStore, 102 comes from
        // openImageChooser and reads a content stream, 100 decodes the imagePath field, 1001 reads
        // a bitmap passed back by file name or byte array, and 1 loads into galleryImageView.
        switch (requestCode) {
            case 101: {
                if (data != null) {

                    imageUri = data.getData();

                    String imagePath;

                    if (imageUri != null) {

                        // Queries only the MediaStore DATA column to turn the returned URI into a
                        // file path; a null cursor leaves the path null so the fallback below can
                        // try again.
                        Cursor cursor = managedQuery(imageUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);

                        if (cursor == null) {

                            imagePath = null;

                        } else {

                            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

                            cursor.moveToFirst();

                            imagePath = cursor.getString(columnIndex);

                        }

                    } else {

                        // With no URI, the path becomes the empty string rather than null. It
                        // passes the null check, decodeSampledBitmap returns null for it, and
                        // nothing is set on the view.
                        imagePath = "";

                    }

                    // When MediaStore gives no path, the URI's own path is used instead; decoding
                    // may still fail for it, in which case the null bitmap check skips the view
                    // update.
                    if (imagePath == null && imageUri != null) {

                        imagePath = imageUri.getPath();

                    }

                    if (imagePath == null) {

                        new Exception("no image " + imageUri).printStackTrace();

                        return;

                    }


                    backgroundBitmap = null;

                    backgroundBitmap = decodeSampledBitmap(imagePath);

                    if (backgroundBitmap != null) {

                        drawingView.setBackgroundImage(rotateToScreen(backgroundBitmap));

                        backgroundBitmap.recycle();

                    }

                }
                break;
            }
            case 102: {
                if (data != null) {
                    imageUri = data.getData();
                    // Calls toString on the returned URI without a null check, so this case
                    // expects the chooser to return data with a URI.
                    String uriString = imageUri.toString();
                    File myFile = new File(uriString);
                    String displayName = null;

                    // content URIs take their display name from the OpenableColumns.DISPLAY_NAME
                    // column, and the cursor is closed in finally; file URIs take the last path
                    // segment instead.
                    if (uriString.startsWith("content://")) {
                        Cursor cursor = null;
                        try {

                            cursor = this.getContentResolver().query(imageUri, null, null, null, null);
                            if (cursor != null && cursor.moveToFirst()) {
                                displayName = cursor.getString(cursor.getColumnIndex

                                        (OpenableColumns.DISPLAY_NAME));

                            }

                        } finally {

                            if (cursor != null) {
                                cursor.close();
                            }

                        }

                    } else if (uriString.startsWith("file://")) {

                        displayName = myFile.getName();

                    }


                    // Parses the returned data string again into a URI for opening streams.
                    Uri selectedImage = Uri.parse(data.getDataString());

                    InputStream imageStream = null;

                    try {

                        imageStream = getContentResolver().openInputStream(selectedImage);

                    } catch (FileNotFoundException e) {

                        e.printStackTrace();

                    }

                    // The stream is opened twice because the bounds-only decode consumes it; the
                    // first stream is closed and a fresh one is opened for the pixel decode, which
                    // reuses dbo with inJustDecodeBounds cleared.
                    BitmapFactory.Options dbo = new BitmapFactory.Options();

                    dbo.inJustDecodeBounds = true;

                    if (imageStream != null)

                        try {

                            BitmapFactory.decodeStream(imageStream, null, dbo);

                        } catch (Exception e) {

                            e.printStackTrace();

                        }

                    // If the first stream could not be opened, dbo still holds its default
                    // dimensions and the sample size comes out as 1.
                    dbo.inSampleSize = calculateSampleSize(dbo, screenWidth, screenHeight);

                    dbo.inJustDecodeBounds = false;

                    if (imageStream != null)

                        try {

                            imageStream.close();

                        } catch (IOException e) {

                            e.printStackTrace();

                        }

                    imageStream = null;

                    try {

                        imageStream = getContentResolver().openInputStream(selectedImage);

                    } catch (FileNotFoundException e) {

                        e.printStackTrace();

                    }

                    backgroundBitmap = null;

                    if (imageStream != null) {

                        // The pixels are decoded only when the second open succeeded; otherwise
                        // backgroundBitmap stays null and the view is left unchanged.
                        backgroundBitmap = BitmapFactory.decodeStream(imageStream, null, dbo);

                    }

                    if (imageStream != null) {

                        try {

                            imageStream.close();

                        } catch (IOException e) {

                            e.printStackTrace();

                        }

                    }

                    imageStream = null;

                    if (backgroundBitmap != null) {

                        drawingView.setBackgroundImage(rotateToScreen(backgroundBitmap));

                        backgroundBitmap.recycle();

                    }

                }
                break;

            }
            // Only RESULT_OK decodes, and it uses the static imagePath field through the same
            // sampled decode and rotation as case 101.
            case 100: {
                if (resultCode == RESULT_OK) {
                    backgroundBitmap = null;
                    backgroundBitmap = decodeSampledBitmap(imagePath);
                    if (backgroundBitmap != null) {
                        drawingView.setBackgroundImage(rotateToScreen(backgroundBitmap));
                        backgroundBitmap.recycle();
                    }
                }
                break;
            }
            case 1001:
                if (resultCode == RESULT_OK) {
                    // The file extra names a file in this app's private files directory, resolved
                    // with getFileStreamPath and decoded at full size in RGB_565 with dithering.
                    if (data.hasExtra("file")) {
                        String fileRbmp = data.getStringExtra("file");
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inDither = true;
                        options.inSampleSize = 1;
                        options.inPreferredConfig = Bitmap.Config.RGB_565;
                        String fileName = getFileStreamPath(fileRbmp).toString();
                        retrievedBitmap = BitmapFactory.decodeFile(fileName, options);
                    }
                    if (retrievedBitmap == null) {
                        if (data.hasExtra("rbmpArray")) {
                            // The byte array extra is tried only when the file route gave no
                            // bitmap, whether because the extra was missing or because decoding
                            // failed.
                            retrievedBitmap = BitmapFactory.decodeByteArray(data.getByteArrayExtra("rbmpArray"), 0, data.getByteArrayExtra("rbmpArray").length);
                        }
                    }
                    if (retrievedBitmap != null) {
                        // The bitmap is recycled right after loadImage returns, so the view must
                        // not keep this exact object.
                        drawingView.loadImage(retrievedBitmap, Color.CYAN);
                        retrievedBitmap.recycle();
                        retrievedBitmap = null;
                    }

                }

                break;

            case 1:
                if (resultCode == RESULT_OK && requestCode == 1 && data != null) {

                    try {
                        Bitmap mBitmap = MediaStore.Images.Media.getBitmap(this
                                .getContentResolver(), data.getData());

                        galleryImageView.setImageBitmap(mBitmap);

                        // resetBackground is set to true both before and after
                        // randomizeColors(mainContent); after this case ends, control falls
                        // through into default, which only breaks.
                        drawingView.resetBackground = true;

                        drawingView.randomizeColors(mainContent);

                        drawingView.resetBackground = true;

                        Log.e(TAG, "gallery pic :" + drawingView.resetBackground);

                    } catch (Exception e) {


                        e.printStackTrace();
                    }

                }
            default:
                break;
        }
    }

    /**
     * Converts density-independent pixels by the display density and truncates: 20 dp at density
     * 2.75 gives 55 px, and at density 1.5 gives 30 px.
     */
    public int dpToPx(float dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density);
    }

    /**
     * Open a chooser for picking an image
     * Uses request code 102, so that onActivityResult can identify the action
     */
    public final void openImageChooser() {
        try {

            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);

            // CATEGORY_OPENABLE limits the results to URIs that can be opened as streams, which
            // case 102 needs for openInputStream.
            intent.addCategory(Intent.CATEGORY_OPENABLE);

            intent.setType("image/*");

            startActivityForResult(Intent.createChooser(intent, "Select Picture to set as Background"), 102);

        } catch (ActivityNotFoundException ex) {

            // Shown when no app on the device can handle the chooser intent; nothing is started
            // and no result arrives.
            Toast.makeText(getApplicationContext(), "Sorry, your device does not support this feature.", Toast.LENGTH_SHORT).show();

        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {

        // Pressing back does not call super, so the screen stays open until the dialog's callback
        // acts on Save, Not Save or Cancel.
        new MaterialDialog.Builder(this, 4)
                .title(Html.fromHtml("<font color='#2196F3'>Quit</font>"))
                .message("Do you want to save doodle drawing before quit?")
                .negativeText("Cancel")
                .positiveColor(R.color.colorbtnPositive)
                .neutralColor(R.color.colorbtnPositive)
                .negativeColor(R.color.colorbtnPositive)
                .positiveText("Save")
                .neutralText("Not Save")
                .showListener(new MainShowListener(this))
                .dismissListener(new MainDismissListener(this))
                .buttonCallback(new DialogCallback(this))
                .show();

    }

    /**
     * Inner task: onPreExecute shows a blocking progress dialog, doInBackground saves the drawing
     * off the UI thread, and onPostExecute starts a further thread with SaveThreadRunnable and
     * shows a toast.
     */
    public class SaveImageTask extends AsyncTask<String, Void, Void> {
        public ProgressDialog progressDialog;

        public final WeakReference<MainActivity> activityRef;

        public SaveImageTask(MainActivity activity) {
            activityRef = new WeakReference<>(activity);
        }


        @Override
        public void onPreExecute() {
            // The dialog is built on the activity from the weak reference and cannot be dismissed
            // by tapping outside it; the progressDialog field stays public so other code holding
            // the task can reach it.
            progressDialog = new ProgressDialog(activityRef.get());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setTitle("Please Wait....");
            progressDialog.setMessage("Save Image in Storage");
            progressDialog.setCancelable(false); // disable dismiss by tapping outside of the dialog
            progressDialog.show();

        }


        @Override
        public Void doInBackground(String... params) {


            // Runs on the AsyncTask worker thread and uses the enclosing activity's drawingView
            // directly, not activityRef, saving as JPEG.
            drawingView.saveDrawing(Bitmap.CompressFormat.JPEG);
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);

            // The thread receives the task itself; the toast is shown right after start() without
            // waiting for that thread to finish.
            Thread savethread = new Thread(new SaveThreadRunnable(this));
            savethread.start();

            Toast.makeText(MainActivity.this, "save image in storage", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Rotates 90 degrees clockwise when the picture's orientation doesn't match the screen's.
     * Trace: on a 1080x1920 screen, a 4000x3000 photo becomes 3000x4000, while a 3000x4000 photo
     * is returned unchanged. A square screen or square picture is never rotated. Without rotation,
     * the same object comes back; with rotation, a new bitmap is returned.
     */
    public final Bitmap rotateToScreen(Bitmap bitmap) {
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();
        if (screenWidth > screenHeight) {
            // screen is horizontal, photo is portrait, so rotate the photo 90 deg to the right
            if (height > width) {
                Matrix matrix = new Matrix();
                matrix.postRotate(90);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
            }
        } else if (screenHeight > screenWidth) {
            // screen is portrait, photo is horizontal
            if (width > height) {

                Matrix matrix = new Matrix();
                matrix.postRotate(90);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
            }
        }
        return bitmap;
    }
}
