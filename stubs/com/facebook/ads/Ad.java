// Stand-in for the Facebook Audience Network SDK's Ad: the type the ad listeners receive. No SDK
// is used here; this only names what the app's code calls.
package com.facebook.ads;

/**
 * An ad unit, as handed to the ad listeners. The app only passes it along.
 */
public interface Ad {
}
