/*
 * Reads the required gift card argument of the sharing screen out of a navigation Bundle.
 */
package com.zalderia.ui.giftcard.share_gift_card

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalderia.staff.domain.CreatedGiftCard
import java.io.Serializable

data class ShareGiftCardFragmentArgs(
    val giftCard: CreatedGiftCard
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShareGiftCardFragmentArgs {
            // Sets the bundle's class loader to the app's before reading, so the stored
            // CreatedGiftCard can be unparceled or deserialized.
            bundle.classLoader = ShareGiftCardFragmentArgs::class.java.classLoader
            val giftCard : CreatedGiftCard?
            if (bundle.containsKey("giftCard")) {
                // This type test depends only on CreatedGiftCard's class, so if that class is
                // neither Parcelable nor Serializable it fails the same way on every call.
                if (Parcelable::class.java.isAssignableFrom(CreatedGiftCard::class.java) ||
                        Serializable::class.java.isAssignableFrom(CreatedGiftCard::class.java)) {
                    giftCard = bundle.get("giftCard") as CreatedGiftCard?
                } else {
                    throw UnsupportedOperationException(CreatedGiftCard::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A missing key and a stored null both end in IllegalArgumentException, because
                // there is no default value.
                if (giftCard == null) {
                    throw IllegalArgumentException("Argument \"giftCard\" is marked as non-null but was " +
                            "passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"giftCard\" is missing and does not " +
                        "have an android:defaultValue")
            }
            return ShareGiftCardFragmentArgs(giftCard)
        }
    }
}
