/*
 * Implements AdViewParentApi for one AdView by passing each configuration change to AdView's
 * static access$001 helper, along with the held view.
 */
package ads.wrapper;

import android.content.res.Configuration;

import com.facebook.ads.AdView;
import com.facebook.ads.internal.api.AdViewParentApi;

public class AdViewParentAdapter implements AdViewParentApi {

    public final AdView adView;

    public AdViewParentAdapter(AdView adView) {
        this.adView = adView;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        AdView.access$001(adView, newConfig);
    }
}
