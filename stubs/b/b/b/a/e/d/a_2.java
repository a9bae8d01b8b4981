// Stand-in for Google Play services (binder proxy base): sends one-way calls to the wrapped binder.
package b.b.b.a.e.d;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class a_2 implements IInterface {
    private final IBinder a;
    private final String c;

    protected a_2(IBinder remote, String descriptor) {
        a = remote;
        c = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return a;
    }

    protected Parcel b() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(c);
        return data;
    }

    protected void b(int code, Parcel data) {
        try {
            a.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException e) {
            throw e.rethrowAsRuntimeException();
        } finally {
            data.recycle();
        }
    }
}
