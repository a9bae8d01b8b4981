// Stand-in for Google Play services (parcel helper): writes an interface's binder.
package b.b.b.a.e.d;

import android.os.IInterface;
import android.os.Parcel;

public class c {
    public static void a(Parcel data, IInterface iface) {
        data.writeStrongBinder(iface == null ? null : iface.asBinder());
    }
}
