/*
 * Rebuilds the map screen's optional DeliveryAddress argument from a navigation Bundle, giving
 * null when the key is absent.
 */
package com.zalderia.ui.delivery.map

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalderia.staff.domain.delivery.DeliveryAddress
import java.io.Serializable

public data class DeliveryMapFragmentArgs(
  public val address: DeliveryAddress? = null,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): DeliveryMapFragmentArgs {
      // The class loader must be set before reading so that the stored address object can be
      // unmarshalled.
      bundle.setClassLoader(DeliveryMapFragmentArgs::class.java.classLoader)
      val __address : DeliveryAddress?
      if (bundle.containsKey("address")) {
        // The check passes for Parcelable or Serializable address types; any other type throws
        // instead of being read.
        if (Parcelable::class.java.isAssignableFrom(DeliveryAddress::class.java) ||
                    Serializable::class.java.isAssignableFrom(DeliveryAddress::class.java)) {
          __address = bundle.get("address") as DeliveryAddress?
        } else {
          throw UnsupportedOperationException(DeliveryAddress::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __address = null
      }
      return DeliveryMapFragmentArgs(__address)
    }
  }
}
