/*
 * Typed arguments for the booking screen, read from a navigation Bundle. The only argument is the
 * required Int placeId, which also defines equality and the hash code.
 */
package com.zalderia.ui.booking

import android.os.Bundle
import androidx.navigation.NavArgs

internal class BookingFragmentArgs(
  internal val placeId: Int
) : NavArgs {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other?.javaClass != javaClass) return false

    other as BookingFragmentArgs
    if (placeId != other.placeId) return false

    return true
  }

  override fun hashCode(): Int {
    // The hash is simply placeId, so BookingFragmentArgs(7) hashes to 7.
    var result = placeId
    return result
  }

  override fun toString(): String {
    return "BookingFragmentArgs(" +
            "placeId=$placeId" +
            ")"
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  internal companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): BookingFragmentArgs {
      bundle.setClassLoader(BookingFragmentArgs::class.java.classLoader)
      val __placeId : Int
      // The containsKey check matters because getInt would quietly return 0 for an absent key. A
      // bundle without "placeId" throws instead, while placeId=7 gives BookingFragmentArgs(7).
      if (bundle.containsKey("placeId")) {
        __placeId = bundle.getInt("placeId")
      } else {
        throw IllegalArgumentException("Required argument \"placeId\" is missing and does not have an android:defaultValue")
      }
      return BookingFragmentArgs(__placeId)
    }
  }
}
