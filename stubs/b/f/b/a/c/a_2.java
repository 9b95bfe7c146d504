// Stand-in for an internal of the Google Mobile Ads SDK under its obfuscated name
// (b.f.b.a.c.a_2): a binder interface that wraps an object, with its stub a_2.a_3, as
// app.util.CommonUtils.readInterface uses it.
package b.f.b.a.c;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface a_2 extends IInterface {

    /** The interface descriptor (this stand-in's own name). */
    String DESCRIPTOR = "b.f.b.a.c.a_2";

    /**
     * The local side of the interface.
     */
    abstract class a_3 extends Binder implements a_2 {

        public a_3() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * The interface behind {@code binder}: null for null, the local object when the binder
         * lives in this process, else a proxy for the remote one.
         */
        public static a_2 a(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof a_2) {
                return (a_2) local;
            }
            return new Proxy(binder);
        }

        /** A remote a_2. */
        private static final class Proxy implements a_2 {

            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
