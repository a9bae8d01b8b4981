// Stand-in for Google Play services (ads class annotation): marks a class, nothing more.
package com.google.android.gms.internal.ads;

public @interface wf {}
