/*
 * Proxy bound to the ICommonService descriptor: a(k) takes a parcel from b(), hands it and the
 * callbacks to c.a, then calls b with code 1 and that parcel.
 */
package com.google.android.gms.common.internal.x;

import android.os.IBinder;
import android.os.Parcel;

public final class n
  extends b.b.b.a.e.d.a_2
  implements m
{
  n(IBinder instance) { super(instance, "com.google.android.gms.common.internal.service.ICommonService"); }
  
  @Override
  public final void a(k callbacks) {
    Parcel localParcel = b();
    b.b.b.a.e.d.c.a(localParcel, callbacks);
    b(1, localParcel);
  }
}
