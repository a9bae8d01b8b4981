/*
 * Callable that reads the first aq as a JSONObject and the second as an xg, in that order, and
 * combines them into a new yo0. Exceptions from either get pass out of call.
 */
package com.google.android.gms.internal.ads;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import org.json.JSONObject;

final class oo0
  implements Callable
{
  private final aq a;
  private final aq b;
  
  @Override
  public final Object call()
    throws InterruptedException, ExecutionException
  {
    JSONObject json = (JSONObject)a.get();
    return new yo0(json, (xg)b.get());
  }
  
  oo0(aq json, aq info) {
    a = json;
    b = info;
  }
}
