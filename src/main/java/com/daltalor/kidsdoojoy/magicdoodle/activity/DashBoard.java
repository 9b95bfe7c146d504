/*
 * Home screen with three entry points: start drawing, pick an image from the gallery, and open
 * saved creations. The start and gallery buttons each show the progress spinner, attach a listener
 * object bound to this activity, and begin loading their own interstitial ad. The native ad starts
 * loading once the views are wired. A picked image comes back through onActivityResult, is decoded
 * into the static selectedBitmap, and then MainActivity opens. Back sets
 * OurApplicationActivity.backPressed before this screen closes.
 */
package com.daltalor.kidsdoojoy.magicdoodle.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.listeners.DashboardNativeAdListener;
import app.paint.studio.core.ui.SecondInterstitialListener;
import app.ui.listeners.DashboardAdClickListener;
import app.ui.listeners.DashboardMainAdListener;

import com.daltalor.kidsdoojoy.magicdoodle.R;
import com.facebook.ads.AdView;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;

import java.io.IOException;
import java.util.EnumSet;

import net.bohush.geometricprogressview.GeometricProgressView;

public class DashBoard extends AppCompatActivity {

   public AdView adView;
    public static final String TAG = DashBoard.class.getSimpleName();
   public InterstitialAd interstitialAd, secondInterstitialAd;
   /**
    * Static, so it outlives this activity instance. It is assigned only when a pick for request
    * 102 decodes without an IOException.
    */
   public static Bitmap selectedBitmap;
    public ImageView startButton, galleryButton, myCreationButton;
    public GeometricProgressView progressBar;
   public NativeAd nativeAd;

    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All four checks must pass: request code 102, RESULT_OK, a non-null Intent, and a Uri
        // inside it. A cancelled pick, or one with no data, does nothing.
        if (requestCode == 102 && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            Uri selectedImage = data.getData();
            try {
                // Decodes the whole image through the content resolver. If this throws, the stack
                // trace is printed and MainActivity is not started.
                selectedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
                startActivity(new Intent(DashBoard.this,MainActivity.class));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // OurApplicationActivity reads this flag in both onCreate and onResume to hide its app
        // list and arm its exit prompt.
        OurApplicationActivity.backPressed = true;

    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_board);

        // A new instance starts with null fields, so these checks only matter if onCreate runs
        // again on the same object. Any earlier ad is destroyed before its replacement is created.
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }

        interstitialAd = new InterstitialAd(this, getString(R.string.fBInterstitialId));

        if (secondInterstitialAd != null) {
            secondInterstitialAd.destroy();
            secondInterstitialAd = null;
        }

        secondInterstitialAd = new InterstitialAd(this, getString(R.string.fBInterstitialSecondId));


        LinearLayout adContainer = findViewById(R.id.llFBNativeAdView);

        startButton = findViewById(R.id.ivStart);
        galleryButton = findViewById(R.id.txtGetGalleryImage);
        myCreationButton = findViewById(R.id.txtMyCreation);
        progressBar = findViewById(R.id.progressBar);

        galleryButton.setOnClickListener(v -> {
            progressBar.setVisibility(View.VISIBLE);
            // The listener is set again on every tap before loading, so each tap starts a new
            // load. Nothing in this class hides the spinner afterwards.
            secondInterstitialAd.setAdListener(new SecondInterstitialListener(DashBoard.this));
            secondInterstitialAd.loadAd(EnumSet.of(CacheFlag.VIDEO));
        });

        myCreationButton.setOnClickListener(new DashboardAdClickListener(this));

        startButton.setOnClickListener(v -> {
            progressBar.setVisibility(View.VISIBLE);
            interstitialAd.setAdListener(new DashboardMainAdListener(DashBoard.this));
            interstitialAd.loadAd(EnumSet.of(CacheFlag.VIDEO));
        });

        nativeAd = new NativeAd(this, getString(R.string.fbNativeID));
        nativeAd.setAdListener(new DashboardNativeAdListener(this));
        nativeAd.loadAd();

    }

    @Override
    public void onDestroy() {
        if (adView!=null) {
            adView.destroy();
        }
        // interstitialAd, secondInterstitialAd and nativeAd are all created in onCreate, so they
        // are non-null here. adView is never assigned in this class, which is why it alone is
        // null-checked.
        interstitialAd.destroy();
        secondInterstitialAd.destroy();
        nativeAd.destroy();
        super.onDestroy();
    }

}
