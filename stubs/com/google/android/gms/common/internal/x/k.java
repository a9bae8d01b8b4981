// Stand-in for Google Play services (common-service callbacks interface).
package com.google.android.gms.common.internal.x;

import android.os.IInterface;

public interface k extends IInterface {
    void k(int statusCode);
}
