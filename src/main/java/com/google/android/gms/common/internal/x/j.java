/*
 * Connects to the service named by the ICommonService descriptor. x returns that descriptor, y
 * returns the start action string, and a turns the returned binder into an interface. The
 * constructor forwards its arguments to the superclass together with the constant 39.
 */
package com.google.android.gms.common.internal.x;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class j
  extends com.google.android.gms.common.internal.g
{
  public j(Context context, Looper looper, com.google.android.gms.common.internal.c baseClientLayer, com.google.android.gms.common.api.f.b_2 connectionCallbacks, com.google.android.gms.common.api.f.c connectionFailedListener) { super(context, looper, 39, baseClientLayer, connectionCallbacks, connectionFailedListener); }
  
  @Override
  protected final String x() { return "com.google.android.gms.common.internal.service.ICommonService"; }
  
  /**
   * A null binder yields null. A binder in the same process whose local interface is an m is
   * returned as it is; any other binder is wrapped in an n proxy.
   */
  @Override
  protected final IInterface a(IBinder service) {
    if (service == null) return null;
    IInterface localIInterface = service.queryLocalInterface("com.google.android.gms.common.internal.service.ICommonService");
    if ((localIInterface instanceof m)) return (m)localIInterface;
    return new n(service);
  }
  
  @Override
  public final String y() { return "com.google.android.gms.common.service.START"; }
}
