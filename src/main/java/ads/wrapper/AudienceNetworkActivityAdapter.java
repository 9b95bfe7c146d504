/*
 * Implements AudienceNetworkActivityApi for one AudienceNetworkActivity. Each of the nine
 * callbacks (create, start, resume, pause, save state, destroy, finish, back press, configuration
 * change) is passed to its own static access helper on AudienceNetworkActivity, together with the
 * held activity and any argument. The adapter keeps no state beyond the activity reference and
 * adds no checks. Callbacks therefore reach the activity in exactly the order the caller uses.
 */
package ads.wrapper;

import android.content.res.Configuration;
import android.os.Bundle;

import com.facebook.ads.AudienceNetworkActivity;
import com.facebook.ads.internal.api.AudienceNetworkActivityApi;

public class AudienceNetworkActivityAdapter implements AudienceNetworkActivityApi {

    public final AudienceNetworkActivity activity;

    public AudienceNetworkActivityAdapter(AudienceNetworkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void finish() {
        AudienceNetworkActivity.access$501(activity);
    }

    @Override
    public void onBackPressed() {
        AudienceNetworkActivity.access$701(activity);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        AudienceNetworkActivity.access$801(activity, newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The Bundle is passed on unchanged, so it is null on a first launch, the same as Android
        // supplies it.
        AudienceNetworkActivity.access$001(activity, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        AudienceNetworkActivity.access$601(activity);
    }

    @Override
    public void onPause() {
        AudienceNetworkActivity.access$201(activity);
    }

    @Override
    public void onResume() {
        AudienceNetworkActivity.access$301(activity);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        AudienceNetworkActivity.access$401(activity, outState);
    }

    @Override
    public void onStart() {
        AudienceNetworkActivity.access$101(activity);
    }
}
