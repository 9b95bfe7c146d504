// Stand-in for an internal of the Google Mobile Ads SDK under its obfuscated name
// (b.f.b.a.e.a.zR): the base of a binder proxy, as app.util.CommonUtils.writeInterface uses it.
package b.f.b.a.e.a;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Sends calls to a remote binder under one interface descriptor.
 */
public class zR {

    private final IBinder remote;

    private final String descriptor;

    public zR(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    /** A new Parcel with the interface token already written. */
    public Parcel a() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /**
     * Transacts {@code data} as call {@code code} on the remote binder and reads the reply's
     * exception; recycles both parcels. A RemoteException is rethrown unchecked (as
     * RuntimeException), since the caller declares none.
     */
    public void b(int code, Parcel data) {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            throw e.rethrowAsRuntimeException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
