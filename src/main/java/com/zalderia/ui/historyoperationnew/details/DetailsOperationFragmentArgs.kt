/*
 * Carries the optional operation into DetailsOperationFragment and reads it back from a Bundle.
 */
package com.zalderia.ui.historyoperationnew.details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalderia.staff.room.tables.Operation
import java.io.Serializable

data class DetailsOperationFragmentArgs(
    val operation: Operation? = null,
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): DetailsOperationFragmentArgs {
            // Setting the class loader lets the stored Operation be restored with this class's
            // loader.
            bundle.classLoader = DetailsOperationFragmentArgs::class.java.classLoader
            return DetailsOperationFragmentArgs(
                operation = if (bundle.containsKey("operation")) {
                    if (Parcelable::class.java.isAssignableFrom(Operation::class.java) ||
                        Serializable::class.java.isAssignableFrom(Operation::class.java)
                    ) {
                        bundle.get("operation") as Operation?
                    } else {
                        throw UnsupportedOperationException(
                            Operation::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                } else null,
            )
        }
    }
}
