// Stand-in for Google Play services (ads provided object): holds nothing.
package com.google.android.gms.internal.ads;

public class ff {}
