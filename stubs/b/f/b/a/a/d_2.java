// Stand-in for the Google Mobile Ads SDK's ad request, under the obfuscated name the app's code
// uses (b.f.b.a.a.d_2, with its builder d_2.a_2). It carries nothing.
package b.f.b.a.a;

public class d_2 {

    /** Builder: {@code new d_2.a_2().a()}. */
    public static class a_2 {

        /** Builds the request. */
        public d_2 a() {
            return new d_2();
        }
    }
}
