/*
 * Returns early when no.a(context) is false or no.c() is true. Otherwise it builds the ml task,
 * logs, and passes the task to gp.a with a label.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

@wf
public final class ll
{
  public static void a(Context context)
  {
    if (!no.a(context)) {
      return;
    }
    
    if (no.c()) {
      return;
    }
    
    aq task = new ml(context).b();
    
    vo.c("Updating ad debug logging enablement.");
    gp.a(task, "AdDebugLogUpdater.updateEnablement");
  }
}
