// Stand-in for the Google Mobile Ads SDK's interstitial ad, under the obfuscated name the app's
// code uses (b.f.b.a.a.h_2). No request is made and nothing ever loads: each load fails with
// "no fill" (code 3) about a second later, on the main thread.
package b.f.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class h_2 {

    /** The error code a failed load reports: no fill. */
    private static final int NO_FILL = 3;

    /** How long a load "takes" before it fails, in milliseconds. */
    private static final long LOAD_DELAY_MS = 1000;

    /** Shows the ad: {@code a_5.c()}. */
    public final Presenter a_5 = new Presenter();

    private b_2 listener;

    private String adUnitId;

    /**
     * @param context the caller's context (unused)
     */
    public h_2(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Loads an ad: after about a second, the listener set by then gets a(3), no fill.
     */
    public void a(d_2 request) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            b_2 current = listener;
            if (current != null) {
                current.a(NO_FILL);
            }
        }, LOAD_DELAY_MS);
    }

    /** Whether an ad is loaded: never. */
    public boolean a() {
        return false;
    }

    /** Sets the listener. */
    public void a(b_2 listener) {
        this.listener = listener;
    }

    /** Shows the loaded ad, of which there never is one. */
    public static class Presenter {

        /** Shows nothing: no ad is ever loaded. */
        public void c() {
        }
    }
}
