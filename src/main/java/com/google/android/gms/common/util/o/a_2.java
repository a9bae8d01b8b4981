/*
 * Executor that posts each submitted Runnable to a handler built on the given looper, so tasks run
 * on that looper's thread in the order they were posted.
 */
package com.google.android.gms.common.util.o;

import android.os.Handler;
import android.os.Looper;

import b.b.b.a.e.e.d;

import java.util.concurrent.Executor;

public class a_2
  implements Executor
{
  private final Handler a;
  
  public a_2(Looper looper) { a = new d(looper); }
  
  @Override
  public void execute(Runnable command) { a.post(command); }
}
