/*
 * Reads the gift card detail screen's single required argument, a CreatedGiftCard, out of a
 * Bundle. Each invalid input raises its own exception.
 */
package com.zalderia.ui.giftcard.gift_card_info_fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalderia.staff.domain.CreatedGiftCard
import java.io.Serializable

data class GiftCardInfoFragmentArgs(
    val giftCard: CreatedGiftCard
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GiftCardInfoFragmentArgs {
            // The class loader lets the bundle unmarshal app classes when the value is read.
            bundle.classLoader = GiftCardInfoFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("giftCard")) {
                throw IllegalArgumentException(
                    "Required argument \"giftCard\" is missing and does not have an android:defaultValue"
                )
            }
            // Throws when CreatedGiftCard is neither Parcelable nor Serializable, because a Bundle
            // can carry only those kinds of object.
            if (!Parcelable::class.java.isAssignableFrom(CreatedGiftCard::class.java)
                && !Serializable::class.java.isAssignableFrom(CreatedGiftCard::class.java)
            ) {
                throw UnsupportedOperationException(
                    CreatedGiftCard::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // A key that is present but holds null fails separately from a missing key.
            @Suppress("UNCHECKED_CAST")
            val giftCard = bundle["giftCard"] as CreatedGiftCard?
                ?: throw IllegalArgumentException(
                    "Argument \"giftCard\" is marked as non-null but was passed a null value."
                )
            return GiftCardInfoFragmentArgs(giftCard)
        }
    }
}
