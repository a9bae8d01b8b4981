// Stand-in for Google Play services (ads info type): type only.
package com.google.android.gms.internal.ads;

public class xg {}
