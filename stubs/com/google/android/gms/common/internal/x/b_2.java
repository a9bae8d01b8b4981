// Stand-in for Google Play services (common-service callbacks base): subclasses give k(int).
package com.google.android.gms.common.internal.x;

public abstract class b_2 extends l {}
