// Stand-in for Google Play services (ads future).
package com.google.android.gms.internal.ads;

import java.util.concurrent.Future;

public interface aq<T> extends Future<T> {}
