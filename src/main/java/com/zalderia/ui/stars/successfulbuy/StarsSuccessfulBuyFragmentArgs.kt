/*
 * Rebuilds this screen's typed argument from a navigation Bundle and requires a non-null
 * BuyStarGoodModel under the key "buyModel". fromBundle sets the class loader first. It then
 * checks the key, the model type and the value in that order and throws at the first check that
 * fails. A successful return therefore always holds a model.
 */
package com.zalderia.ui.stars.successfulbuy

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalderia.staff.models.clonesmodels.BuyStarGoodModel
import java.io.Serializable

data class StarsSuccessfulBuyFragmentArgs(
	val buyModel: BuyStarGoodModel
) : NavArgs {
	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): StarsSuccessfulBuyFragmentArgs {
			// Setting the app's class loader lets an app-defined Parcelable be unmarshalled; the
			// bundle's default loader may not see app classes.
			bundle.classLoader = StarsSuccessfulBuyFragmentArgs::class.java.classLoader
			val __buyModel : BuyStarGoodModel?
			if (bundle.containsKey("buyModel")) {
				// This is a runtime check on the class itself; a model type that is neither
				// Parcelable nor Serializable ends in UnsupportedOperationException.
				if (Parcelable::class.java.isAssignableFrom(BuyStarGoodModel::class.java) || Serializable::class.java.isAssignableFrom(BuyStarGoodModel::class.java)) {
					// The nullable cast lets a stored null reach the explicit check below; a value
					// of another type would throw ClassCastException here.
					__buyModel = bundle.get("buyModel") as BuyStarGoodModel?
				} else {
					throw UnsupportedOperationException("${BuyStarGoodModel::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
				}
				if (__buyModel == null) {
					throw IllegalArgumentException("Argument \"buyModel\" is marked as non-null but was passed a null value.")
				}
			} else {
				// For example, an empty Bundle() lands here, while a bundle mapping "buyModel" to
				// null fails at the null check above.
				throw IllegalArgumentException("Required argument \"buyModel\" is missing and does not have an android:defaultValue")
			}
			return StarsSuccessfulBuyFragmentArgs(__buyModel)
		}
	}
}
