// Stand-in for the Facebook Audience Network SDK's AudienceNetworkActivity: a plain Activity with
// the synthetic accessors ads.wrapper.AudienceNetworkActivityAdapter calls, each running the
// matching Activity (super) method on the given activity.
package com.facebook.ads;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * The activity that would host full-screen ads.
 */
public class AudienceNetworkActivity extends Activity {

    /** super.onCreate(Bundle) */
    public static void access$001(AudienceNetworkActivity activity, Bundle savedInstanceState) {
        // The SDK's AudienceNetworkActivity overrides onCreate to build the full-screen ad it is
        // started for; this stub overrides nothing, so the call reaches plain Activity.onCreate
        // and the screen stays empty.
        activity.superOnCreate(savedInstanceState);
    }

    /** super.onStart() */
    public static void access$101(AudienceNetworkActivity activity) {
        activity.superOnStart();
    }

    /** super.onPause() */
    public static void access$201(AudienceNetworkActivity activity) {
        activity.superOnPause();
    }

    /** super.onResume() */
    public static void access$301(AudienceNetworkActivity activity) {
        activity.superOnResume();
    }

    /** super.onSaveInstanceState(Bundle) */
    public static void access$401(AudienceNetworkActivity activity, Bundle outState) {
        activity.superOnSaveInstanceState(outState);
    }

    /** super.finish() */
    public static void access$501(AudienceNetworkActivity activity) {
        activity.superFinish();
    }

    /** super.onDestroy() */
    public static void access$601(AudienceNetworkActivity activity) {
        activity.superOnDestroy();
    }

    /** super.onBackPressed() */
    public static void access$701(AudienceNetworkActivity activity) {
        activity.superOnBackPressed();
    }

    /** super.onConfigurationChanged(Configuration) */
    public static void access$801(AudienceNetworkActivity activity, Configuration newConfig) {
        activity.superOnConfigurationChanged(newConfig);
    }

    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void superOnStart() {
        super.onStart();
    }

    private void superOnPause() {
        super.onPause();
    }

    private void superOnResume() {
        super.onResume();
    }

    private void superOnSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void superFinish() {
        super.finish();
    }

    private void superOnDestroy() {
        super.onDestroy();
    }

    @SuppressWarnings("deprecation")
    private void superOnBackPressed() {
        super.onBackPressed();
    }

    private void superOnConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
