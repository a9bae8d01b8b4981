/*
 * Bridges an integer callback to a d<Status>: k wraps the incoming code in a new Status and passes
 * it to the held callback b.
 */
package com.google.android.gms.common.internal.x;

import com.google.android.gms.common.api.Status;

final class g
  extends b_2
{
  private final com.google.android.gms.common.api.internal.d<Status> b;
  
  public g(com.google.android.gms.common.api.internal.d<Status> callback) {
    this.b = callback;
  }
  
  @Override
  public final void k(int statusCode) {
    b.a(new Status(statusCode));
  }
}
