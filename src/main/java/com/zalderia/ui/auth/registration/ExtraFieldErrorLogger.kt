/*
 * Logs the error type of a failed extra-fields load at debug level.
 */
package com.zalderia.ui.auth.registration

import android.util.Log
import com.zalderia.errors.ErrorInfo

object ExtraFieldErrorLogger {
    fun logError(error: ErrorInfo?) {
        Log.d("AuthRegistrationPrFrag", "initObserve, extraFieldLiveData error ${error?.errorType}")
    }
}
