// Stand-in for the Facebook Audience Network SDK's AudienceNetworkActivityApi: the activity
// callbacks handed back to the activity's own handling, as
// ads.wrapper.AudienceNetworkActivityAdapter implements them.
package com.facebook.ads.internal.api;

import android.content.res.Configuration;
import android.os.Bundle;

public interface AudienceNetworkActivityApi {

    void finish();

    void onBackPressed();

    void onConfigurationChanged(Configuration newConfig);

    void onCreate(Bundle savedInstanceState);

    void onDestroy();

    void onPause();

    void onResume();

    void onSaveInstanceState(Bundle outState);

    void onStart();
}
