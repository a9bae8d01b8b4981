// Stand-in for Google Play services (handler): a plain Handler on the given Looper.
package b.b.b.a.e.e;

import android.os.Handler;
import android.os.Looper;

public class d extends Handler {
    public d(Looper looper) {
        super(looper);
    }
}
