// Stand-in for Google Play services (common-service interface).
package com.google.android.gms.common.internal.x;

import android.os.IInterface;

public interface m extends IInterface {
    void a(k callbacks);
}
