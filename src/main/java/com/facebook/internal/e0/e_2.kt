/*
 * If com.facebook.f_2.j() is true, hands l_2.a a callback for CrashReport, ErrorReport and
 * AnrReport.
 */
package com.facebook.internal.e0

import com.facebook.internal.l_2

object e_2 {
  @JvmStatic
  fun a() {
    if (!com.facebook.f_2.j()) {
      return
    }
    l_2.a(l_2.b.CrashReport) { t -> a.a(t) }
    l_2.a(l_2.b.ErrorReport) { t -> b.a(t) }
    l_2.a(l_2.b.AnrReport) { t -> c.a(t) }
  }
}
