// Stand-in for the Facebook Audience Network SDK's AdViewParentApi: the call an AdView hands back
// to its own handling, as ads.wrapper.AdViewParentAdapter implements it.
package com.facebook.ads.internal.api;

import android.content.res.Configuration;

public interface AdViewParentApi {

    void onConfigurationChanged(Configuration newConfig);
}
