// Stand-in for Google Play services (package-manager wrapper): the caller is never an instant app.
package b.b.b.a.c.q;

import android.content.Context;

public class c {
    public static c a(Context context) {
        return new c();
    }

    public boolean a() {
        return false;
    }
}
