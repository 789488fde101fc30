/*
 * Holds the title, url and isFromMain values for the web view screen and rebuilds them from a
 * navigation Bundle, failing fast when a required string is absent.
 */
package com.zalderia.ui.webview

import android.os.Bundle
import androidx.navigation.NavArgs

data class WebViewFragmentArgs(
  val title: String,
  val url: String,
  val isFromMain: Boolean
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): WebViewFragmentArgs {
      bundle.setClassLoader(WebViewFragmentArgs::class.java.classLoader)
      val __title : String
      if (bundle.containsKey("title")) {
        // A key that is present but holds null is rejected just like a missing key, so the
        // constructor never receives null.
        __title = bundle.getString("title") ?: throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      val __url : String
      if (bundle.containsKey("url")) {
        __url = bundle.getString("url") ?: throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
      } else {
        throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
      }
      val __isFromMain : Boolean
      // isFromMain is optional: a Bundle holding only title and url yields isFromMain = false.
      if (bundle.containsKey("isFromMain")) {
        __isFromMain = bundle.getBoolean("isFromMain")
      } else {
        __isFromMain = false
      }
      return WebViewFragmentArgs(__title, __url, __isFromMain)
    }
  }
}
