/*
 * Rebuilds the star good screen's navigation argument from a Bundle and requires a non-null
 * "starGood" entry.
 */
package com.zalderia.ui.stars.good

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalderia.staff.models.clonesmodels.ShowcaseGoodsModel
import java.io.Serializable

data class StarGoodFragmentArgs(val starGood: ShowcaseGoodsModel.GoodItem) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StarGoodFragmentArgs {
            // The class loader is set before the bundle is read so that the app's model class can
            // be restored from it.
            bundle.classLoader = StarGoodFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("starGood")) {
                throw IllegalArgumentException("Required argument \"starGood\" is missing and does not have an android:defaultValue")
            } else {
                // The type check is made on the class, not on the stored value. A missing key has
                // already failed above, while a key present with a null value passes this point.
                val starGood = if (Parcelable::class.java.isAssignableFrom(ShowcaseGoodsModel.GoodItem::class.java) ||
                    Serializable::class.java.isAssignableFrom(ShowcaseGoodsModel.GoodItem::class.java)
                ) {
                    bundle["starGood"] as ShowcaseGoodsModel.GoodItem?
                } else {
                    throw UnsupportedOperationException(ShowcaseGoodsModel.GoodItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A null value under "starGood" is rejected, because the argument is declared
                // non-null.
                return if (starGood != null) {
                    StarGoodFragmentArgs(starGood)
                } else {
                    throw IllegalArgumentException("Argument \"starGood\" is marked as non-null but was passed a null value.")
                }
            }
        }
    }
}
