// Stand-in for the Facebook Audience Network SDK's CacheFlag: what an interstitial load asks to
// cache. The stand-in ads ignore it.
package com.facebook.ads;

public enum CacheFlag {
    VIDEO
}
