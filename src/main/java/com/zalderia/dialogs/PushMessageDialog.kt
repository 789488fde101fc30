/*
 * Builds and at once shows an alert dialog with the given title, message and one OK button;
 * tapping OK runs actionClick, which by default does nothing.
 */
package com.zalderia.dialogs

import android.app.Activity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zalderia.myautoservice.R

/**
 * The text of a push message shown in the app (MainActivity's push event); the button runs
 * actionClick, which may go on to the rating dialog.
 */
object PushMessageDialog {
    fun show(activity: Activity, title: String, message: String, actionClick: () -> Unit = {}) {
        MaterialAlertDialogBuilder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.ok) { _, _ -> actionClick() }
            .show()
    }
}
