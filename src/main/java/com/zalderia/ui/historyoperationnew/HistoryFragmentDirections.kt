/*
 * Builds navigation actions from the history screen. One goes to the hints screen with no
 * arguments. The other goes to the operation details screen and puts the operation into its Bundle
 * under the "operation" key, which OperationDetailsFragment reads.
 */
package com.zalderia.ui.historyoperationnew

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zalderia.myautoservice.R
import com.zalderia.staff.room.tables.Operation
import java.io.Serializable

class HistoryFragmentDirections private constructor() {
  private data class ToDetailsOperationFragment(
    val operation: Operation? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.toDetailsOperationFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // Checks for Parcelable first and Serializable second. A null operation is still stored
      // under the key, as null.
      if (Parcelable::class.java.isAssignableFrom(Operation::class.java)) {
        result.putParcelable("operation", this.operation as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Operation::class.java)) {
        result.putSerializable("operation", this.operation as Serializable?)
      }
      return result
    }
  }

  companion object {
    fun toHintsHistoryOperationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.toHintsHistoryOperationFragment)

    fun toDetailsOperationFragment(operation: Operation? = null): NavDirections =
        ToDetailsOperationFragment(operation)
  }
}
