// Stand-in for the Facebook Audience Network SDK's NativeAdListener: the callbacks the app's
// native ad listeners implement. The stand-in ads only ever call onError.
package com.facebook.ads;

public interface NativeAdListener {

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);

    void onMediaDownloaded(Ad ad);
}
