/*
 * Fragment shortcuts that each open a single-action dialog: one for connection failures, one that
 * turns a server error code into text through ErrorCode, and one generic failure with both a title
 * and a message.
 */
package com.zalderia.bonus.errors

import androidx.fragment.app.Fragment
import com.zalderia.app.showSingleActionDialog as showSingleActionFragmentDialog
import com.zalderia.myautoservice.R

fun Fragment.showConnectionError() {
    showSingleActionFragmentDialog(messageRes = R.string.error_connection)
}

fun Fragment.showKnownError(code: Int?, message: String?) {
    showSingleActionFragmentDialog(messageRes = ErrorCode.getErrorMessageRes(code))
}

fun Fragment.showSomethingWentWrongError() {
    showSingleActionFragmentDialog(titleRes = R.string.error_something_went_wrong, messageRes = R.string.error_try_again_later)
}
