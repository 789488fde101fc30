/*
 * Builds a display name for the device from the build manufacturer and model, and compares the raw
 * manufacturer string with a known enum value.
 */
package com.zalderia.app

import android.os.Build
import com.zalderia.extensions.capitalize as capitalizeFirst

object DeviceInfo {
  fun getDeviceName(): String {
    val manufacturer = Build.MANUFACTURER
    val model = Build.MODEL
    // The check is case-sensitive: when the model already names its manufacturer, only the model
    // is shown; otherwise the capitalized manufacturer is put in front.
    return if (model.contains(manufacturer)) {
      model.capitalizeFirst()
    } else {
      "${manufacturer.capitalizeFirst()} $model"
    }
  }

  fun isManufacturer(manufacturer: Manufacturer): Boolean {
    return Build.MANUFACTURER == manufacturer.displayName
  }

  enum class Manufacturer(val displayName: String) {
    XIAOMI("Xiaomi")
  }
}
