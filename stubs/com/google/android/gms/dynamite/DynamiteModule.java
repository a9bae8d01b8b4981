// Stand-in for Google Play services (dynamite modules): no module is present.
package com.google.android.gms.dynamite;

import android.content.Context;

public class DynamiteModule {
    public static int b(Context context, String moduleId) {
        return 0;
    }
}
