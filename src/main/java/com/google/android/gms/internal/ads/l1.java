/*
 * Holds three lists of f1 flags. The three-argument a walks the first list; for each flag whose
 * b() is 1, it passes the editor and that flag's a(json) value back to the flag's own a. It then
 * stores the JSON text under "flag_configuration", or logs if the JSON is null. a() gathers the
 * non-null values that m72.e().a returns for the second list.
 */
package com.google.android.gms.internal.ads;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONObject;

@wf
public final class l1
{
  private final Collection<f1<?>> a = new ArrayList();
  private final Collection<f1<String>> b = new ArrayList();
  
  private final Collection<f1<String>> c = new ArrayList();
  
  public final void a(f1 flag) {
    a.add(flag);
  }
  
  public final void b(f1<String> flag) {
    b.add(flag);
  }
  
  public final void c(f1<String> flag) {
    c.add(flag);
  }
  
  public final void a(SharedPreferences.Editor editor, int version, JSONObject flagsJson) {
    for (f1<?> flag : a) {
      if (flag.b() == 1)
      {
        f1 f = (f1)flag;
        f.a(editor, flag.a(flagsJson));
      }
    }
    if (flagsJson != null) {
      editor.putString("flag_configuration", flagsJson.toString());
    } else {
      vo.b("Flag Json is null.");
    }
  }
  
  /**
   * Starts from a(), so the second list's values come before the third list's non-null values.
   */
  public final List<String> b() { List localList = a();
    for (f1 localf1 : c) {
      String str = (String)m72.e().a(localf1);
      if (str != null)
        localList.add(str);
    }
    return localList;
  }
  
  public final List<String> a() {
    ArrayList localArrayList = new ArrayList();
    for (f1 localf1 : b) {
      String str = (String)m72.e().a(localf1);
      if (str != null)
        localArrayList.add(str);
    }
    return localArrayList;
  }
}
