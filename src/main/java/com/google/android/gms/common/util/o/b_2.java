/*
 * Thread factory that delegates to the default factory and names each thread after the given name
 * plus a counter, for example "worker[0]", then "worker[1]". Each Runnable is wrapped in c(r, 0)
 * before it is handed on.
 */
package com.google.android.gms.common.util.o;

import com.google.android.gms.common.internal.r;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class b_2
  implements ThreadFactory
{
  private final AtomicInteger b = new AtomicInteger();
  private final ThreadFactory c = Executors.defaultThreadFactory();
  private final String a;
  
  public b_2(String name) {
    r.a((Object) name, "Name must not be null");
    this.a = name;
  }
  
  @Override
  public Thread newThread(Runnable r) {
    Thread localThread = c.newThread(new c(r, 0));
    String str = a;
    // getAndIncrement gives every thread a distinct number, even when several threads are created
    // at the same time.
    int i = b.getAndIncrement();
    localThread.setName(new StringBuilder(13 + String.valueOf(str).length()).append(str).append("[").append(i).append("]").toString());
    return localThread;
  }
}
