/*
 * Context helpers for toasts, view fading, clipboard copy, resource lookup by name, dp conversion,
 * formatted strings and a rating dialog. copyToClipboard and the rating popup both end in
 * showToast. The rating popup also passes the user's answer to the view model as a feedback
 * request.
 */
package com.zalderia.extensions

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.Toast
import androidx.annotation.IntegerRes
import com.zalderia.dialog.RatingDialog
import com.zalderia.myautoservice.R
import com.zalderia.staff.api.requests.FeedbackRequest
import com.zalderia.ui.base.viewmodel.BaseViewModel

fun Context.showToast(msg: String) {
    Toast.makeText(applicationContext, msg, Toast.LENGTH_SHORT).show()
}

inline fun Context.animateView(
        view: View,
        visible: Boolean,
        @IntegerRes durationRes: Int = android.R.integer.config_shortAnimTime
) {
    // The duration is read from an integer resource, by default the platform short animation time,
    // and becomes the animator's Long duration.
    val duration = resources.getInteger(durationRes).toLong()

    if (visible) {
        view.visible()
    } else {
        view.gone()
    }
    view.animate().alpha(1f).setDuration(duration)
}
inline fun Context.copyToClipboard(text: String, labelRes: Int? = null) {
    val manager = this.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText("", text)
    manager.setPrimaryClip(clip)

    // The toast shows the given label, or the default copied message, followed by ": " and the
    // copied text.
    val message = this.getString(labelRes ?: R.string.message_copied_to_clipboard) + ": $text"
    this.showToast(message)
}

/**
 * getIdentifier returns 0 when no resource matches, so callers can get 0 as well as null; null
 * comes only when the lookup throws.
 */
inline fun Context.resIdByName(resIdName: String, resType: String): Int? {
    return try {
        resources.getIdentifier(resIdName, resType, packageName)
    } catch (exception: RuntimeException) {
        null
    }
}

/** The context-first form the card widgets look drawables up in. */
fun getResourceId(context: Context, idName: String, idType: String): Int? = context.resIdByName(idName, idType)

fun Context.getInDp(dp: Float): Int {
    return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics
    ).toInt()
}

fun Context.getInDp(dp: Int): Int {
    return this.getInDp(dp.toFloat())
}

/**
 * A null resId gives null; null or empty args use the plain getString, otherwise the args are
 * spread into the format string.
 */
fun Context.getStringWithArgs(resId: Int?, args: Array<out Any?>?): String? {
    if (resId == null) return null
    return if (args.isNullOrEmpty()) {
        getString(resId)
    } else {
        getString(resId, *args)
    }
}

/**
 * The dialog is shown on the given activity, while the thanks toast and its text use the receiver
 * context.
 */
fun Context.showRatePopup(activity: androidx.appcompat.app.AppCompatActivity, viewModel: BaseViewModel, pushId:Int){
    RatingDialog.launcher.show(activity, object : RatingDialog.RatingListener {
        override fun onConfirm(dialog: Dialog) {
            dialog.dismiss()
        }

        // On submit the dialog closes and the user is thanked, then rating, recall flag, feedback
        // text and pushId are sent through the view model.
        override fun onRatingSubmitted(dialog: Dialog, rating: Int, recall: Boolean, feedback: String) {
            dialog.dismiss()
            this@showRatePopup.showToast(this@showRatePopup.getString(R.string.message_thanks_for_feedback))

            val request = FeedbackRequest()
            request.setRecall(recall)
            request.setMessage(feedback)
            request.setRating(rating)
            request.setPushId(pushId)
            viewModel.postFeedback(request)
        }
    })
}
