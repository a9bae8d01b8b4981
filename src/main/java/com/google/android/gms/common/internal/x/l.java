/*
 * Binder stub under the ICommonCallbacks descriptor. Transaction code 1 reads one int, passes it
 * to k and writes a no-exception reply; any other code returns false.
 */
package com.google.android.gms.common.internal.x;

import android.os.Parcel;

public abstract class l
  extends b.b.b.a.e.d.b_2
  implements k
{
  public l() { super("com.google.android.gms.common.internal.service.ICommonCallbacks"); }
  
  @Override
  protected boolean a(int code, Parcel data, Parcel reply, int flags)
  {
    switch (code) {
    case 1: 
      k(data.readInt());
      reply.writeNoException();
      return true;
    }
    return false;
  }
}
