// Stand-in for the Facebook Audience Network SDK's InterstitialAdListener: the callbacks the
// app's interstitial listeners implement. The stand-in ads only ever call onError.
package com.facebook.ads;

public interface InterstitialAdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
