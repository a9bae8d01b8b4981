// Stand-in for Google Play services (availability helper): shows no error notification.
package b.b.b.a.c;

import android.content.Context;

public class e {
    private static final e a = new e();

    public static e a() {
        return a;
    }

    public void d(Context context, int code) {}
}
