package com.zalderia.bonus.errors

import androidx.fragment.app.Fragment
import com.zalderia.app.showSingleActionFragmentDialog
import com.zalderia.myautoservice.R

fun Fragment.showConnectionError() {
    showSingleActionFragmentDialog(message = R.string.error_connection)
}

/**
 * The dialog text is picked from the code alone through ErrorCode. An unknown or null code shows
 * the try-again-later text.
 */
fun Fragment.showKnownError(code: Int?, message: String?) {
    showSingleActionFragmentDialog(message = ErrorCode.getErrorMessageRes(code))
}

fun Fragment.showSomethingWentWrongError() {
    showSingleActionFragmentDialog(title = R.string.error_something_went_wrong, message = R.string.error_try_again_later)
}
