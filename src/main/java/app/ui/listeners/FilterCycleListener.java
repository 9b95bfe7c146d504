/*
 * Handles taps on the brush button. Each tap applies the filter picked by the activity's filter
 * index, then advances that index so the next tap picks the next filter in the cycle normal, blur,
 * emboss, neon, neon2. The activity's filterStep counts taps, and on every third tap the shared
 * interstitial loader is shown if loaded. In that case the matching filter callback applies the
 * filter once the ad closes, resets filterStep and loads the next ad. The setters update the
 * drawing view and the button, and the static apply methods let those callbacks reach them.
 */
package app.ui.listeners;

import android.view.View;

import com.daltalor.kidsdoojoy.magicdoodle.R;
import com.daltalor.kidsdoojoy.magicdoodle.activity.MainActivity;

/**
 * Each click selects the next brush filter in a fixed cycle by filterIndex: 0 normal, 1 blur, 2
 * emboss, 3 neon, 4 neon2, then back to normal.
 */
public class FilterCycleListener implements View.OnClickListener {

    /**
     * Every callback this listener creates reads the drawing view, loader, ad request and
     * filterStep through this field.
     */
    public final MainActivity activity;

    public FilterCycleListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Static bridges used by the ad-close callbacks; each one only forwards to the instance setter
     * for the same filter.
     */
    public static void applyNormalFilter(FilterCycleListener selector) {
        selector.setNormalFilter();
    }

    public static void applyBlurFilter(FilterCycleListener selector) {
        selector.setBlurFilter();
    }

    public static void applyEmbossFilter(FilterCycleListener selector) {
        selector.setEmbossFilter();
    }

    public static void applyNeonFilter(FilterCycleListener selector) {
        selector.setNeonFilter();
    }

    public static void applyNeon2Filter(FilterCycleListener selector) {
        selector.setNeon2Filter();
    }

    @Override
    public void onClick(View v) {
        // The seek bar is hidden before the try, so it is hidden even when a later step throws.
        this.activity.strokeWidthSeekBar.setVisibility(View.GONE);
        // Any exception from here on is discarded, and the steps after the throwing call are
        // skipped for that tap, including advancing the index.
        try {
            MainActivity.vibrateFeedback(this.activity);
            if (this.activity.soundPlayer != null) {
                this.activity.soundPlayer.playSoundAsync();
            }

            // On every third pick the interstitial is shown if loaded; the filter is then applied by the ad listener
            if (MainActivity.getFilterIndex(this.activity) == 0) {
                // filterStep counts the picks since the last reset: 0 → 1 → 2. At 2 this branch
                // runs instead of incrementing the count.
                if (this.activity.filterStep == 2) {
                    // When isLoaded() is false, the filter is applied right here and filterStep drops
                    // to 0.
                    if (this.activity.interstitialAdLoader.isLoaded()) {
                        // When the ad is shown the filter is not applied yet and filterStep stays
                        // 2, so further taps before the ad closes also land in this branch. The
                        // callback registered below then applies the filter and resets the count.
                        this.activity.interstitialAdLoader.show();
                    } else {
                        setNormalFilter();
                        this.activity.interstitialAdLoader.loadAd(this.activity.adRequest);
                        this.activity.filterStep = 0;
                    }
                    // The callback is registered on both paths and replaces the loader's previous
                    // listener. On the not-loaded path it fires only when a later ad closes.
                    this.activity.interstitialAdLoader.setAdListener(new NormalFilterCallback(this));
                } else {
                    // Below 2, the count rises by one and the filter applies at once. This branch
                    // increments before applying, unlike the others, but the order has no effect
                    // because setNormalFilter does not read filterStep.
                    this.activity.filterStep++;
                    setNormalFilter();
                }
            } else if (MainActivity.getFilterIndex(this.activity) == 1) {
                // Trace from index 0 and filterStep 0: tap 1 applies normal and sets the step to
                // 1. Tap 2 lands here, applies blur and sets the step to 2. Tap 3 reaches the
                // emboss branch with step 2 and either shows the ad or applies emboss at once and
                // resets the step to 0.
                if (this.activity.filterStep == 2) {
                    if (this.activity.interstitialAdLoader.isLoaded()) {
                        this.activity.interstitialAdLoader.show();
                    } else {
                        setBlurFilter();
                        this.activity.filterStep = 0;
                        this.activity.interstitialAdLoader.loadAd(this.activity.adRequest);
                    }
                    this.activity.interstitialAdLoader.setAdListener(new BlurFilterCallback(this));
                } else {
                    setBlurFilter();
                    this.activity.filterStep++;
                }
            } else if (MainActivity.getFilterIndex(this.activity) == 2) {
                if (this.activity.filterStep == 2) {
                    if (this.activity.interstitialAdLoader.isLoaded()) {
                        this.activity.interstitialAdLoader.show();
                    } else {
                        setEmbossFilter();
                        this.activity.filterStep = 0;
                        this.activity.interstitialAdLoader.loadAd(this.activity.adRequest);
                    }
                    this.activity.interstitialAdLoader.setAdListener(new EmbossFilterCallback(this));
                } else {
                    setEmbossFilter();
                    this.activity.filterStep++;
                }
            } else if (MainActivity.getFilterIndex(this.activity) == 3) {
                if (this.activity.filterStep == 2) {
                    if (this.activity.interstitialAdLoader.isLoaded()) {
                        this.activity.interstitialAdLoader.show();
                    } else {
                        setNeonFilter();
                        this.activity.filterStep = 0;
                        this.activity.interstitialAdLoader.loadAd(this.activity.adRequest);
                    }
                    this.activity.interstitialAdLoader.setAdListener(new NeonFilterCallback(this));
                } else {
                    setNeonFilter();
                    this.activity.filterStep++;
                }
            } else if (MainActivity.getFilterIndex(this.activity) == 4) {
                if (this.activity.filterStep == 2) {
                    if (this.activity.interstitialAdLoader.isLoaded()) {
                        this.activity.interstitialAdLoader.show();
                    } else {
                        setNeon2Filter();
                        this.activity.filterStep = 0;
                        this.activity.interstitialAdLoader.loadAd(this.activity.adRequest);
                    }
                    this.activity.interstitialAdLoader.setAdListener(new Neon2FilterCallback(this));
                } else {
                    setNeon2Filter();
                    this.activity.filterStep++;
                }
            }

            // The branches above read the index from before this increment, so a tap applies the
            // current filter and then points at the next one. From 4 the index reaches 5 and is
            // wrapped to 0, giving normal on the following tap.
            MainActivity.incrementFilterIndex(this.activity);
            if (MainActivity.getFilterIndex(this.activity) == 5) {
                MainActivity.setFilterIndex(this.activity, 0);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Each setter first turns erasing off, then sets the button's background and label and passes
     * a flag pattern to the drawing view. Exactly one flag is true for normal, blur, emboss and
     * neon.
     */
    public final void setBlurFilter() {
        this.activity.drawingView.setErase(false);
        this.activity.brushChangeButton.setBackgroundResource(R.drawable.blur_btn);
        this.activity.brushChangeButton.setText("blur");
        this.activity.drawingView.setBrushStyle(false, false, true, false, false);
    }

    public final void setEmbossFilter() {
        this.activity.drawingView.setErase(false);
        this.activity.brushChangeButton.setBackgroundResource(R.drawable.emboss_btn);
        this.activity.brushChangeButton.setText("mboss");
        this.activity.drawingView.setBrushStyle(false, false, false, true, false);
    }

    public final void setNeonFilter() {
        this.activity.drawingView.setErase(false);
        this.activity.brushChangeButton.setBackgroundResource(R.drawable.neon_btn);
        this.activity.brushChangeButton.setText("neon");
        this.activity.drawingView.setBrushStyle(false, true, false, false, false);
    }

    /**
     * Uses the same neon background as setNeonFilter, so only the label tells the two apart; its
     * pattern sets the first two flags.
     */
    public final void setNeon2Filter() {
        this.activity.drawingView.setErase(false);
        this.activity.brushChangeButton.setBackgroundResource(R.drawable.neon_btn);
        this.activity.brushChangeButton.setText("neon2");
        this.activity.drawingView.setBrushStyle(true, true, false, false, false);
    }

    public final void setNormalFilter() {
        this.activity.drawingView.setErase(false);
        this.activity.brushChangeButton.setBackgroundResource(R.drawable.normal_btn);
        this.activity.brushChangeButton.setText("norm.");
        this.activity.drawingView.setBrushStyle(false, false, false, false, true);
    }
}
