// Stand-in for the Facebook Audience Network SDK's AdError: the error the stand-in ads deliver
// when a load fails. Only the no-fill error exists, since no ad is ever served here.
package com.facebook.ads;

/**
 * Why an ad failed to load.
 */
public class AdError {

    /** The only error the stand-in ads report: no ad was available. */
    public static final AdError NO_FILL = new AdError("No fill");

    private final String errorMessage;

    private AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return "AdError: " + errorMessage;
    }
}
