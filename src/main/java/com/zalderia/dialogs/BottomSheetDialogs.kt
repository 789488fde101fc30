/*
 * Builds and shows bottom sheet dialogs in the shared CustomBottomSheetDialog style, for fragments
 * and for plain contexts. Popup notifications flow from string resources through
 * showPopupFromResources into showPopupNotification, which fills a PopupNotificationBinding and
 * hands it to showBottomSheetWhenReady. Every variant sets the peek height to the full screen
 * height, so the sheet opens at full size rather than half-collapsed.
 */
package com.zalderia.dialogs

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.zalderia.extensions.getStringWithArgs
import com.zalderia.extensions.gone
import com.zalderia.extensions.setTextOrDisable
import com.zalderia.extensions.visible
import com.zalderia.binding.PopupNotificationBinding
import com.zalderia.camera.BaseFragment2
import com.zalderia.myautoservice.R
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Returns the configured dialog without showing it, so the caller must call show().
 */
fun BaseFragment2.createBottomSheet(viewBinding: ViewBinding): BottomSheetDialog {
    val bottomSheetDialog = BottomSheetDialog(requireContext(), R.style.CustomBottomSheetDialog)
    bottomSheetDialog.setContentView(viewBinding.root)

    val metrics = resources.displayMetrics
    bottomSheetDialog.behavior.apply {
        peekHeight = metrics.heightPixels
    }

    return bottomSheetDialog
}

fun BaseFragment2.showPopupFromResources(
    @StringRes headerRes: Int? = null,
    headerArgs: Array<out Any?>? = null,
    @StringRes descriptionRes: Int? = null,
    descriptionArgs: Array<out Any?>? = null,
    @DrawableRes iconRes: Int? = null,
    @ColorRes tintRes: Int? = null
) {
    // The strings are resolved before the view is built, because the popup itself works only with
    // plain strings.
    val header = requireContext().getStringWithArgs(headerRes, headerArgs)
    val description = requireContext().getStringWithArgs(descriptionRes, descriptionArgs)
    showPopupNotification(header, description, iconRes, tintRes)
}

fun BaseFragment2.showPopupNotification(
    header: String? = null,
    description: String? = null,
    @DrawableRes iconRes: Int? = null,
    @ColorRes tintRes: Int? = null
) {
    val view = PopupNotificationBinding.inflate(layoutInflater, null, false)

    view.notificationTitle.setTextOrDisable(header)
    view.notificationTextView.setTextOrDisable(description)
    tintRes?.let {
        view.notificationCard.setCardBackgroundColor(ContextCompat.getColor(requireContext(), it))
    }
    // Both branches set visibility, so the image state never depends on the layout's default.
    if (iconRes != null) {
        view.popupImage.setImageResource(iconRes)
        view.popupImage.visible()
    } else {
        view.popupImage.gone()
    }

    showBottomSheetWhenReady(view)
}

fun BaseFragment2.showBottomSheetWhenReady(viewBinding: ViewBinding): BottomSheetDialog {
    val bottomSheetDialog = BottomSheetDialog(requireContext(), R.style.CustomBottomSheetDialog)
    // Content, sizing and show() all run inside the debounceClick block. The dialog returned below
    // may therefore not yet hold content or be visible when the caller receives it.
    debounceClick {

        bottomSheetDialog.setContentView(viewBinding.root)

        val metrics = resources.displayMetrics
        bottomSheetDialog.behavior.apply {
            peekHeight = metrics.heightPixels
        }

        bottomSheetDialog.show()
    }
    return bottomSheetDialog
}

/**
 * Variant for a plain Context, with no fragment and no debouncing; it shows the sheet at once.
 */
fun Context.showBottomSheetForContext(viewBinding: ViewBinding): BottomSheetDialog {
    val bottomSheetDialog = BottomSheetDialog(this, R.style.CustomBottomSheetDialog)

    bottomSheetDialog.setContentView(viewBinding.root)

    val metrics = resources.displayMetrics
    bottomSheetDialog.behavior.apply {
        peekHeight = metrics.heightPixels
    }

    bottomSheetDialog.show()
    return bottomSheetDialog
}
