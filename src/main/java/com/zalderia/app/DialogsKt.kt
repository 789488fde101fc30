/*
 * Builds and shows Material alert dialogs from either plain strings or resource ids, for callers
 * that hold a Context or a Fragment. Each public helper picks a button layout and forwards to
 * buildDialogFromResources, which resolves the string ids, or straight to buildDialog for plain
 * strings. buildDialog fills the builder with either a given layout or generated title and message
 * views, assigns the buttons, sets cancel handling, shows the dialog, and then restyles its
 * buttons. The button styling has to run after show() because it reads the buttons from the live
 * dialog.
 */
package com.zalderia.app

import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.zalderia.extensions.getInDp as dpToPx
import com.zalderia.extensions.getStringWithArgs
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zalderia.myautoservice.R

/**
 * Assembles, shows and styles one dialog; null texts simply leave out the matching title, message
 * or button.
 */
private fun buildDialog(
    context: Context,
    @LayoutRes layoutRes: Int? = null,
    title: String? = null,
    message: String? = null,
    positiveText: String? = null,
    neutralText: String? = null,
    negativeText: String? = null,
    positiveAction: (() -> Unit)? = null,
    neutralAction: (() -> Unit)? = null,
    negativeAction: (() -> Unit)? = null,
    cancelAction: (() -> Unit)? = null,
    cancelable: Boolean = true
) {
    val dialogBuilder = MaterialAlertDialogBuilder(context).apply {
        // A layout id wins outright: title and message are then ignored, and the generated views
        // are only built when layoutRes is null.
        layoutRes?.let { setView(it) } ?: run {
            // Outer padding comes from dpToPx(24); the smaller dpToPx(12) value is only used as
            // the gap between a title and the message below it.
            val padding = context.dpToPx(24)
            val smallPadding = context.dpToPx(12)

            title?.let {
                val titleTextView = TextView(context).apply {
                    text = it
                    setPadding(padding, padding, padding, 0)
                    setTextColor(ContextCompat.getColor(this.context, R.color.colorOnSecondary))
                    // The title is drawn at 0.87 alpha and the message at 0.6, so the title reads
                    // stronger in the same color.
                    alpha = 0.87f
                    gravity = Gravity.CENTER
                    textSize = 16f
                    typeface = ResourcesCompat.getFont(this.context, R.font.roboto_medium)
                }
                setCustomTitle(titleTextView)
            }

            message?.let {
                val messageTextView = TextView(context).apply {
                    text = it
                    // The message takes the full top padding only when it is the first view; under
                    // a title it uses the smaller gap.
                    setPadding(padding, if (title == null) padding else smallPadding, padding, 0)
                    setTextColor(ContextCompat.getColor(this.context, R.color.colorOnSecondary))
                    alpha = 0.6f
                    gravity = Gravity.CENTER
                    // Without a title the message is the only text and gets the title's 16 size;
                    // under a title it drops to 14.
                    textSize = if (title != null) 14f else 16f
                }
                // The message goes in as the dialog's content view rather than through a plain
                // message setter, so the padding and styling above apply to it.
                setView(messageTextView)
            }
        }
    }

    // A positive button is added only when its text is given; single-action dialogs never pass
    // one.
    positiveText?.let {
        dialogBuilder.setPositiveButton(it) { _, _ ->
            positiveAction?.invoke()
        }
    }

    when {
        // With both texts present, the negative text and action go into the neutral slot and the
        // neutral text and action into the negative slot. The triple-action helper is the only
        // caller that passes both.
        neutralText != null && negativeText != null -> {
            dialogBuilder.setNeutralButton(negativeText) { _, _ ->
                negativeAction?.invoke()
            }
            dialogBuilder.setNegativeButton(neutralText) { _, _ ->
                neutralAction?.invoke()
            }
        }
        // With only one of the two present, each text keeps its own slot.
        neutralText != null -> {
            dialogBuilder.setNeutralButton(neutralText) { _, _ ->
                neutralAction?.invoke()
            }
        }
        negativeText != null -> {
            dialogBuilder.setNegativeButton(negativeText) { _, _ ->
                negativeAction?.invoke()
            }
        }
    }

    // Cancelable has to be set before the dialog is built and shown at show().
    dialogBuilder.setCancelable(cancelable)
    // Without a dedicated cancel action, cancelling behaves like the negative button
    dialogBuilder.setOnCancelListener { _ ->
        cancelAction?.invoke() ?: negativeAction?.invoke()
    }

    // show() builds the dialog from the builder and displays it, so cancelable and the listeners
    // must already be set on the builder.
    val dialog = dialogBuilder.show()

    // The buttons exist only once the dialog is shown, so this must come after show().
    val positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
    val neutralButton = dialog.getButton(DialogInterface.BUTTON_NEUTRAL)
    val negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)

    // The cast assumes the buttons sit in a LinearLayout; any other parent would make it throw a
    // ClassCastException.
    val layoutParams = positiveButton.layoutParams as LinearLayout.LayoutParams
    // Giving every button the same weight of 100 splits the row evenly among the visible buttons.
    layoutParams.weight = 100f
    layoutParams.gravity = Gravity.CENTER

    // The top and bottom margins are read first and written back below, so only the start and end
    // margins change.
    val topMargin = layoutParams.topMargin
    val bottomMargin = layoutParams.bottomMargin

    // 8 is passed straight to the margin setters, so it is read as pixels, not dp.
    layoutParams.setMarginStart(8)
    layoutParams.topMargin = topMargin
    layoutParams.setMarginEnd(8)
    layoutParams.bottomMargin = bottomMargin

    // The same LayoutParams object is given to all three buttons, so they share one set of margins
    // and weight.
    positiveButton.layoutParams = layoutParams
    neutralButton.layoutParams = layoutParams
    negativeButton.layoutParams = layoutParams
}

/**
 * Turns the resource ids into strings and hands everything to buildDialog; a null button id leaves
 * that button out.
 */
private fun buildDialogFromResources(
    context: Context,
    @LayoutRes layoutRes: Int? = null,
    @StringRes titleRes: Int? = null,
    titleArgs: Array<Any>? = null,
    @StringRes messageRes: Int? = null,
    messageArgs: Array<Any>? = null,
    @StringRes positiveTextRes: Int? = null,
    @StringRes neutralTextRes: Int? = null,
    @StringRes negativeTextRes: Int? = null,
    positiveAction: (() -> Unit)? = null,
    neutralAction: (() -> Unit)? = null,
    negativeAction: (() -> Unit)? = null,
    cancelAction: (() -> Unit)? = null,
    cancelable: Boolean = true
) {
    // Title and message go through getStringWithArgs with their format arguments, and the results
    // are used as the dialog's title and message text.
    val dialogTitle = context.getStringWithArgs(titleRes, titleArgs)
    val dialogMessage = context.getStringWithArgs(messageRes, messageArgs)
    // Button labels have no format arguments, so plain getString is enough.
    val dialogPositiveText = positiveTextRes?.let { context.getString(it) }
    val dialogNeutralText = neutralTextRes?.let { context.getString(it) }
    val dialogNegativeText = negativeTextRes?.let { context.getString(it) }

    buildDialog(
        context,
        layoutRes,
        dialogTitle,
        dialogMessage,
        dialogPositiveText,
        dialogNeutralText,
        dialogNegativeText,
        positiveAction,
        neutralAction,
        negativeAction,
        cancelAction,
        cancelable
    )
}

/**
 * The only button sits in the negative slot, so with no cancelAction a cancel also runs
 * buttonAction. By default the label is R.string.action_close and the action does nothing.
 */
fun Context.showSingleActionDialog(
    @StringRes titleRes: Int? = null,
    titleArgs: Array<Any>? = null,
    @StringRes messageRes: Int? = null,
    messageArgs: Array<Any>? = null,
    @StringRes buttonTextRes: Int = R.string.action_close,
    buttonAction: () -> Unit = {},
    cancelAction: (() -> Unit)? = null,
    cancelable: Boolean = true
) {
    buildDialogFromResources(
        this,
        titleRes = titleRes,
        titleArgs = titleArgs,
        messageRes = messageRes,
        messageArgs = messageArgs,
        negativeTextRes = buttonTextRes,
        negativeAction = buttonAction,
        cancelAction = cancelAction,
        cancelable = cancelable
    )
}

/**
 * A positive and a negative button; cancelling falls back to negativeAction when cancelAction is
 * null.
 */
fun Context.showDoubleActionDialog(
    @StringRes titleRes: Int? = null,
    titleArgs: Array<Any>? = null,
    @StringRes messageRes: Int? = null,
    messageArgs: Array<Any>? = null,
    @StringRes positiveTextRes: Int,
    @StringRes negativeTextRes: Int,
    positiveAction: () -> Unit,
    negativeAction: () -> Unit,
    cancelAction: (() -> Unit)? = null,
    cancelable: Boolean = true
) {
    buildDialogFromResources(
        this,
        titleRes = titleRes,
        titleArgs = titleArgs,
        messageRes = messageRes,
        messageArgs = messageArgs,
        positiveTextRes = positiveTextRes,
        negativeTextRes = negativeTextRes,
        positiveAction = positiveAction,
        negativeAction = negativeAction,
        cancelAction = cancelAction,
        cancelable = cancelable
    )
}

/**
 * Content comes entirely from the inflated layout, so this variant has no title or message.
 */
fun Context.showDoubleActionLayoutDialog(
    @LayoutRes layoutRes: Int,
    @StringRes positiveTextRes: Int,
    @StringRes negativeTextRes: Int,
    positiveAction: () -> Unit,
    negativeAction: () -> Unit,
    cancelAction: (() -> Unit)? = null,
    cancelable: Boolean = true
) {
    buildDialogFromResources(
        context = this,
        layoutRes = layoutRes,
        positiveTextRes = positiveTextRes,
        negativeTextRes = negativeTextRes,
        positiveAction = positiveAction,
        negativeAction = negativeAction,
        cancelAction = cancelAction,
        cancelable = cancelable
    )
}

/**
 * Same as the Context single-action version, but requireContext() throws an IllegalStateException
 * if the fragment is not attached.
 */
fun Fragment.showSingleActionDialog(
    @StringRes titleRes: Int? = null,
    titleArgs: Array<Any>? = null,
    @StringRes messageRes: Int? = null,
    messageArgs: Array<Any>? = null,
    @StringRes buttonTextRes: Int = R.string.action_close,
    buttonAction: () -> Unit = {},
    cancelAction: (() -> Unit)? = null,
    cancelable: Boolean = true
) {
    buildDialogFromResources(
        requireContext(),
        titleRes = titleRes,
        titleArgs = titleArgs,
        messageRes = messageRes,
        messageArgs = messageArgs,
        negativeTextRes = buttonTextRes,
        negativeAction = buttonAction,
        cancelAction = cancelAction,
        cancelable = cancelable
    )
}

/**
 * Fragment form of the positive and negative button dialog, resolved through requireContext().
 */
fun Fragment.showDoubleActionDialog(
    @StringRes titleRes: Int? = null,
    titleArgs: Array<Any>? = null,
    @StringRes messageRes: Int? = null,
    messageArgs: Array<Any>? = null,
    @StringRes positiveTextRes: Int,
    @StringRes negativeTextRes: Int,
    positiveAction: () -> Unit,
    negativeAction: () -> Unit,
    cancelAction: (() -> Unit)? = null,
    cancelable: Boolean = true
) {
    buildDialogFromResources(
        requireContext(),
        titleRes = titleRes,
        titleArgs = titleArgs,
        messageRes = messageRes,
        messageArgs = messageArgs,
        positiveTextRes = positiveTextRes,
        negativeTextRes = negativeTextRes,
        positiveAction = positiveAction,
        negativeAction = negativeAction,
        cancelAction = cancelAction,
        cancelable = cancelable
    )
}

/**
 * Passes all three button texts, which triggers the slot swap in buildDialog: negativeText shows
 * in the neutral position and neutralText in the negative position.
 */
fun Fragment.showTripleActionDialog(
    @StringRes titleRes: Int? = null,
    titleArgs: Array<Any>? = null,
    @StringRes messageRes: Int? = null,
    messageArgs: Array<Any>? = null,
    @StringRes positiveTextRes: Int,
    @StringRes neutralTextRes: Int,
    @StringRes negativeTextRes: Int,
    positiveAction: () -> Unit,
    neutralAction: () -> Unit,
    negativeAction: () -> Unit,
    cancelAction: (() -> Unit)? = null,
    cancelable: Boolean = true
) {
    buildDialogFromResources(
        requireContext(),
        titleRes = titleRes,
        titleArgs = titleArgs,
        messageRes = messageRes,
        messageArgs = messageArgs,
        positiveTextRes = positiveTextRes,
        neutralTextRes = neutralTextRes,
        negativeTextRes = negativeTextRes,
        positiveAction = positiveAction,
        neutralAction = neutralAction,
        negativeAction = negativeAction,
        cancelAction = cancelAction,
        cancelable = cancelable
    )
}

/**
 * Takes ready strings, so it calls buildDialog directly. The default buttonText is read with
 * getString when the call is made, so it also needs an attached fragment.
 */
fun Fragment.showSingleActionDialog(
    title: String? = null,
    message: String? = null,
    buttonText: String = getString(R.string.action_close),
    buttonAction: () -> Unit = {},
    cancelAction: (() -> Unit)? = null,
    cancelable: Boolean = true
) {
    buildDialog(
        context = requireContext(),
        title = title,
        message = message,
        negativeText = buttonText,
        negativeAction = buttonAction,
        cancelAction = cancelAction,
        cancelable = cancelable
    )
}

/**
 * Plain-string form of the two-button dialog; the cancel fallback to negativeAction works the same
 * as in the resource-based versions.
 */
fun Fragment.showDoubleActionDialog(
    title: String? = null,
    message: String? = null,
    positiveText: String,
    negativeText: String,
    positiveAction: () -> Unit,
    negativeAction: () -> Unit,
    cancelAction: (() -> Unit)? = null,
    cancelable: Boolean = true
) {
    buildDialog(
        context = requireContext(),
        title = title,
        message = message,
        positiveText = positiveText,
        negativeText = negativeText,
        positiveAction = positiveAction,
        negativeAction = negativeAction,
        cancelAction = cancelAction,
        cancelable = cancelable
    )
}
