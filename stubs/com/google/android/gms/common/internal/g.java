// Stand-in for Google Play services (service client base): connects to nothing.
package com.google.android.gms.common.internal;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.f;

public abstract class g {
    protected g(Context context, Looper looper, int serviceId, c settings, f.b_2 connectionCallbacks, f.c connectionFailedListener) {}

    protected abstract String x();

    protected abstract IInterface a(IBinder service);

    protected abstract String y();
}
