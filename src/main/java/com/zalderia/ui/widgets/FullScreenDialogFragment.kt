/*
 * Base for dialogs that fill the whole window and host one content fragment chosen by a subclass.
 * onCreate reads the subclass's arguments and then applies the style, onStart stretches the window
 * to full size, and onViewCreated either shows the content or dismisses. displayState records that
 * the view was destroyed once, so any later view creation on the same instance dismisses the
 * dialog instead of showing the content again.
 */
package com.zalderia.ui.widgets

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.zalderia.myautoservice.R

abstract class FullScreenDialogFragment : DialogFragment() {
    private var displayState = VisibilityState.OPEN

    enum class VisibilityState {
        OPEN,
        CLOSED
    }

    override fun onStart() {
        super.onStart()
        val dialog: Dialog? = this.dialog
        if (dialog != null) {
            val width: Int = ViewGroup.LayoutParams.MATCH_PARENT
            val height: Int = ViewGroup.LayoutParams.MATCH_PARENT
            dialog.window?.setLayout(width, height)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        when (displayState) {
            VisibilityState.OPEN -> showContentFragment()
            VisibilityState.CLOSED -> dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // readArguments runs before setupStyle so that an overriding style can depend on the
        // arguments just read.
        readArguments()

        setupStyle()
    }

    open fun setupStyle() {
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogWithTransparentStatusBarStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        return inflater.inflate(R.layout.layout_full_screen_dialog, container, false)
    }

    override fun onDestroyView() {
        displayState = VisibilityState.CLOSED
        super.onDestroyView()
    }

    abstract fun readArguments()
    abstract fun showContentFragment()

}
