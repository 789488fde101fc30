/*
 * Rebuilds the star-good screen's single required navigation argument from a Bundle. Missing, null
 * or unsupported values throw, so any instance it returns always holds a non-null item.
 */
package com.zalderia.ui.stars.getgood

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalderia.staff.models.clonesmodels.BoughtStarGoodsModel
import java.io.Serializable

data class GetStarGoodFragmentArgs(
  val starGood: BoughtStarGoodsModel.StarGoodItem
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): GetStarGoodFragmentArgs {
      // The bundle's class loader is set before reading so that the stored item's class can be
      // resolved when the bundle is unparceled.
      bundle.setClassLoader(GetStarGoodFragmentArgs::class.java.classLoader)
      val __starGood : BoughtStarGoodsModel.StarGoodItem?
      if (bundle.containsKey("starGood")) {
        // This checks the declared class and not the stored object. If the stored value is of
        // another type, the cast that follows throws.
        if (Parcelable::class.java.isAssignableFrom(BoughtStarGoodsModel.StarGoodItem::class.java) ||
            Serializable::class.java.isAssignableFrom(BoughtStarGoodsModel.StarGoodItem::class.java)) {
          __starGood = bundle.get("starGood") as BoughtStarGoodsModel.StarGoodItem?
        } else {
          throw UnsupportedOperationException(BoughtStarGoodsModel.StarGoodItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected, because starGood is non-null.
        if (__starGood == null) {
          throw IllegalArgumentException("Argument \"starGood\" is marked as non-null but was passed a null value.")
        }
      } else {
        // There is no default value, so a bundle without the key cannot produce arguments.
        throw IllegalArgumentException("Required argument \"starGood\" is missing and does not have an android:defaultValue")
      }
      return GetStarGoodFragmentArgs(__starGood)
    }
  }
}
