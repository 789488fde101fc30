// Stand-in for com.library.setup.ActivityInitializer, an unknown library that no registry here
// serves. What it set up is not known from its one caller, so init does nothing.
package com.library.setup

import android.app.Activity

object ActivityInitializer {
    @JvmStatic
    fun init(activity: Activity) = Unit
}
