// Stand-in for Google Play services (security provider installer): installs nothing; the JVM's providers are used.
package b.b.b.a.g;

import android.content.Context;

import b.b.b.a.c.g;
import b.b.b.a.c.h;

public class a_2 {
    public static void a(Context context) throws h, g {}
}
