/*
 * Rebuilds the fragment's one required argument, the session good, from a navigation Bundle.
 */
package com.zalderia.ui.delivery.good

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalderia.staff.domain.delivery.DeliverySessionGood
import java.io.Serializable

data class DeliveryGoodFragmentArgs(val item: DeliverySessionGood) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DeliveryGoodFragmentArgs {
      // Sets the bundle's class loader to this class's loader so the stored item can be read back
      // as DeliverySessionGood.
      bundle.classLoader = DeliveryGoodFragmentArgs::class.java.classLoader
      val __item : DeliverySessionGood?
      if (bundle.containsKey("item")) {
        if (Parcelable::class.java.isAssignableFrom(DeliverySessionGood::class.java) ||
            Serializable::class.java.isAssignableFrom(DeliverySessionGood::class.java)) {
          __item = bundle.get("item") as DeliverySessionGood?
        } else {
          throw UnsupportedOperationException(DeliverySessionGood::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A missing key and an explicit null both throw IllegalArgumentException, so the
        // constructor always gets a non-null item.
        if (__item == null) {
          throw IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue")
      }
      return DeliveryGoodFragmentArgs(__item)
    }
  }
}
