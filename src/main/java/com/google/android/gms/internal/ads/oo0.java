package com.google.android.gms.internal.ads;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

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
    Future jsonFuture = a;
    Future infoFuture = b;
    JSONObject json = (JSONObject)jsonFuture.get();
    return new yo0(json, (xg)infoFuture.get());
  }
  
  oo0(aq json, aq info) {
    a = json;
    b = info;
  }
}
