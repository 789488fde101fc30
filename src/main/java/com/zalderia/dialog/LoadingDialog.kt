/*
 * Shows a dialog that holds an animated loader image and cannot be cancelled by touching outside
 * it, with a transparent background and no title, attached to a fragment's child fragment manager.
 * The back key closes it and then hands the back press on to the activity.
 */
package com.zalderia.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.zalderia.myautoservice.R
import com.zalderia.camera.BaseFragment
import loader.graphics.drawable.animated.LoaderDrawable

@SuppressLint("ValidFragment")
class LoadingDialog : DialogFragment() {

    fun show(f: BaseFragment) {
        // Calls made while this instance is already added are skipped, so repeated calls on one
        // instance add it only once.
        if (!isAdded) {
            show(f.childFragmentManager, LoadingDialog::class.java.simpleName)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setCancelable(false)
        val dialog = dialog
        if (dialog != null) {
            dialog.setCancelable(false)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // On back, the loader is dismissed first and then the activity handles the press, so
            // one back both closes the loader and navigates. Any other key returns false and is
            // handled by the dialog as usual.
            dialog.setOnKeyListener(DialogInterface.OnKeyListener { dialog, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss()
                    requireActivity().onBackPressed()
                    return@OnKeyListener true
                } else {
                    return@OnKeyListener false
                }
            })
        }
        val view = inflater.inflate(R.layout.popup_load, null)
        val vector = LoaderDrawable(requireContext(), R.drawable.ic_logo)
        val imageView = view.findViewById<View>(R.id.load_view) as ImageView
        imageView.setImageDrawable(vector)
        // Animation starts only after the drawable is attached to the image view.
        vector.setAnimating(true)
        return view
    }
}
