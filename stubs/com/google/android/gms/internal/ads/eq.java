// Stand-in for Google Play services (ads executor): runs a task into a future.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Callable;

public interface eq {
    <T> aq<T> a(Callable<T> task);
}
