// Stand-in for the Google Mobile Ads SDK's ad listener, under the obfuscated name the app's code
// uses (b.f.b.a.a.b_2). Every callback is empty; the app overrides the ones it needs. The
// stand-in loader only ever calls a(int).
package b.f.b.a.a;

public abstract class b_2 {

    /** The ad was closed. */
    public void a() {
    }

    /** The ad failed to load, with an error code (3: no fill). */
    public void a(int errorCode) {
    }

    public void b() {
    }

    public void c() {
    }

    /** The ad loaded. */
    public void d() {
    }

    public void E() {
    }

    public void e() {
    }
}
