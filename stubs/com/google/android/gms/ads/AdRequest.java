// Stand-in for the Google Mobile Ads SDK's AdRequest, the named form of the obfuscated request
// b.f.b.a.a.d_2 (which it extends). It carries nothing.
package com.google.android.gms.ads;

import b.f.b.a.a.d_2;

public class AdRequest extends d_2 {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
