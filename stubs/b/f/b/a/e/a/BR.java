// Stand-in for an internal of the Google Mobile Ads SDK under its obfuscated name
// (b.f.b.a.e.a.BR): writing an interface into a Parcel, as app.util.CommonUtils.writeInterface
// uses it.
package b.f.b.a.e.a;

import android.os.IInterface;
import android.os.Parcel;

public final class BR {

    private BR() {
    }

    /** Writes the interface's binder, or null for a null interface. */
    public static void a(Parcel parcel, IInterface iInterface) {
        parcel.writeStrongBinder(iInterface == null ? null : iInterface.asBinder());
    }
}
