/*
 * Rebuilds the barcode screen's navigation arguments from a Bundle: two flags and an optional gift
 * card, each read by key and replaced by its default when the key is absent. An empty Bundle
 * therefore yields a BarcodeFragmentArgs equal to one built with the constructor defaults.
 */
package com.zalderia.ui.qrcode.barcode

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalderia.staff.domain.GiftCardFromHistory
import java.io.Serializable

data class BarcodeFragmentArgs(
    val isFromMain: Boolean = false,
    val isFromAuthFinish: Boolean = false,
    val giftCard: GiftCardFromHistory? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BarcodeFragmentArgs {
            // Set before any read so that a Parcelable gift card stored in the Bundle can be
            // unmarshalled with this app's class loader.
            bundle.classLoader = BarcodeFragmentArgs::class.java.classLoader
            val __isFromMain: Boolean
            if (bundle.containsKey("isFromMain")) {
                __isFromMain = bundle.getBoolean("isFromMain")
            } else {
                __isFromMain = false
            }
            var __isFromAuthFinish: Boolean
            if (bundle.containsKey("isFromAuthFinish")) {
                __isFromAuthFinish = bundle.getBoolean("isFromAuthFinish")
            } else {
                __isFromAuthFinish = false
            }
            var __giftCard: GiftCardFromHistory?
            if (bundle.containsKey("giftCard")) {
                // The type check only decides whether a read is attempted; a value under giftCard
                // of some other type would still fail the cast with ClassCastException.
                if (Parcelable::class.java.isAssignableFrom(GiftCardFromHistory::class.java) || Serializable::class.java.isAssignableFrom(GiftCardFromHistory::class.java)) {
                    __giftCard = bundle.get("giftCard") as GiftCardFromHistory?
                } else {
                    throw UnsupportedOperationException(GiftCardFromHistory::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __giftCard = null
            }
            return BarcodeFragmentArgs(__isFromMain, __isFromAuthFinish, __giftCard)
        }
    }
}
