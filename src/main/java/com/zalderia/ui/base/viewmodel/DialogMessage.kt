/*
 * Describes, as a sealed set of types, the dialogs a view model can ask its screen to show: a
 * plain text message, a one-button dialog, a three-button dialog and a builder-style holder.
 * Titles and messages are string resource ids with optional format arguments, and button behaviour
 * is supplied as lambdas.
 */
package com.zalderia.ui.base.viewmodel

import com.zalderia.myautoservice.R

sealed class DialogMessage {

    /**
     * Shows a single string resource, and args, when present, are used as its format arguments.
     */
    class MessageText(val resId: Int, val args: Array<Any>? = null) : DialogMessage()

    /**
     * One-button dialog whose button defaults to the close label with a no-op action; the title or
     * message may be null.
     */
    class ActionDialog constructor(
        val titleRes: Int?,
        val titleArgs: Array<Any>? = null,
        val messageRes: Int?,
        val messageArgs: Array<Any>? = null,
        val buttonRes: Int = R.string.action_close,
        val buttonAction: () -> Unit = {},
        val secondaryAction: (() -> Unit)? = null,
        val cancelable: Boolean = true
    ) : DialogMessage()

    /**
     * Positive and negative buttons are required here, and the neutral action is optional.
     */
    class ThreeButtonDialog(
        val titleRes: Int?,
        val titleArgs: Array<Any>? = null,
        val messageRes: Int?,
        val messageArgs: Array<Any>? = null,
        val positiveRes: Int,
        val negativeRes: Int,
        val positiveAction: () -> Unit,
        val negativeAction: () -> Unit,
        val neutralAction: (() -> Unit)? = null,
        val cancelable: Boolean = true
    ) : DialogMessage()

    /**
     * All fields are read-only outside this class; resource ids default to 0, actions to null and
     * cancelable to false.
     */
    class DialogBuilder protected constructor() : DialogMessage() {

        var titleRes: Int? = null
            private set
        var titleArgs: Array<Any>? = null
            private set
        var messageRes: Int? = null
            private set
        var messageArgs: Array<Any>? = null
            private set
        var positiveRes: Int = 0
            private set
        var negativeRes: Int = 0
            private set
        var neutralRes: Int = 0
            private set
        var positiveAction: (() -> Unit)? = null
            private set
        var negativeAction: (() -> Unit)? = null
            private set
        var neutralAction: (() -> Unit)? = null
            private set
        var dismissAction: (() -> Unit)? = null
            private set
        var cancelable: Boolean = false
            private set
    }
}
