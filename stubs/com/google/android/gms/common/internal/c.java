// Stand-in for Google Play services (client settings): type only.
package com.google.android.gms.common.internal;

public class c {}
