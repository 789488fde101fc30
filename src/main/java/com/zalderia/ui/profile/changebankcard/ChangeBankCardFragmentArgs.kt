/*
 * Rebuilds the change-card screen's single optional argument, a BankCardData, from a Bundle. A
 * missing key and a stored null both give a null bankCard, unlike openState in
 * BankCardsFragmentArgs, which rejects null.
 */
package com.zalderia.ui.profile.changebankcard

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalderia.staff.domain.BankCardData
import java.io.Serializable

data class ChangeBankCardFragmentArgs(
    val bankCard: BankCardData? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChangeBankCardFragmentArgs {
            bundle.classLoader = ChangeBankCardFragmentArgs::class.java.classLoader
            val __bankCard : BankCardData?
            if (bundle.containsKey("bankCard")) {
                // If BankCardData is neither Parcelable nor Serializable, reading the argument
                // throws UnsupportedOperationException even when the stored value is null.
                if (Parcelable::class.java.isAssignableFrom(BankCardData::class.java) || Serializable::class.java.isAssignableFrom(BankCardData::class.java)) {
                    __bankCard = bundle.get("bankCard") as BankCardData?
                } else {
                    throw UnsupportedOperationException(BankCardData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __bankCard = null
            }
            return ChangeBankCardFragmentArgs(__bankCard)
        }
    }
}
