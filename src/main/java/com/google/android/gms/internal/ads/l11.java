/*
 * Builds a k11 from six values describing the current app and its environment. a() hands a lambda
 * to a.a and returns the resulting aq.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

public final class l11
  implements p11<k11>
{
  private final eq a;
  private final Context context;
  private final ap config;
  
  public l11(eq executor, Context context, ap config)
  {
    this.a = executor;
    this.context = context;
    this.config = config;
  }

  @Override
  public final aq<k11> a() {
    // Nothing is read until the lambda runs, so the values reflect the time a.a invokes it, not
    // construction time. The values returned by k.c() and k.e() are ignored; each of those calls
    // simply runs before the lookup that follows it.
    return a.a(() -> {
        boolean isLatFenabled = b.b.b.a.c.q.c.a(context).a();
        com.google.android.gms.ads.internal.k.c();
        boolean isInterstitialAdRefreshEnabled = xl.k(context);
        String reportingUrl = config.b;
        com.google.android.gms.ads.internal.k.e();
        boolean buildTypeIsUserDebug = dm.d();
        com.google.android.gms.ads.internal.k.c();
        int appCodeVersion = xl.h(context);
        int appDynamiteVersion = DynamiteModule.b(context, "com.google.android.gms.ads.dynamite");
        return new k11(isLatFenabled, isInterstitialAdRefreshEnabled, reportingUrl, buildTypeIsUserDebug, appCodeVersion, appDynamiteVersion);
    });
  }
}
