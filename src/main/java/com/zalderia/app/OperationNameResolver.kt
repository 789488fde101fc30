/*
 * Turns an operation status code into localized text from a string array, ignoring case. Unknown
 * codes are returned unchanged.
 */
package com.zalderia.app

import android.content.Context
import com.zalderia.myautoservice.R
import java.util.Locale

class OperationNameResolver(private val context: Context) {

  fun localizeOperation(operation: String): String {
    val localOperations = context.resources.getStringArray(R.array.operations)
    // The array must have at least three entries in this order: index 0 for new/ready, 1 for
    // cancel, 2 for processed. For example, "PROCESSED" becomes localOperations[2].
    return when (operation.lowercase(Locale.getDefault())) {
      "processed" -> localOperations[2]
      "new", "ready" -> localOperations[0]
      "cancel" -> localOperations[1]
      else -> operation
    }
  }
}
