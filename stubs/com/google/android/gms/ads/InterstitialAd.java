// Stand-in for the Google Mobile Ads SDK's InterstitialAd, the named form of the obfuscated
// interstitial b.f.b.a.a.h_2 (which it extends and delegates to): nothing ever loads, each load
// fails with no fill about a second later.
package com.google.android.gms.ads;

import android.content.Context;

import b.f.b.a.a.b_2;
import b.f.b.a.a.h_2;

public class InterstitialAd extends h_2 {

    public InterstitialAd(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        a(adUnitId);
    }

    public void loadAd(AdRequest request) {
        a(request);
    }

    public void setAdListener(b_2 listener) {
        a(listener);
    }
}
