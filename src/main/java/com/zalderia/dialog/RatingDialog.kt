/*
 * Collects a star rating, a recall checkbox and feedback text, and passes them to a RatingListener
 * together with the Dialog. The companion's show creates the dialog, sets the listener and then
 * adds it to the activity's fragment manager, so the listener is present before any button can be
 * pressed. Neither button closes the dialog itself; closing is left to the listener.
 */
package com.zalderia.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.databinding.PopupRateBinding
import com.zalderia.myautoservice.R

@SuppressLint("ValidFragment")
class RatingDialog : DialogFragment() {

    private var listener: RatingListener? = null
    /**
     * Binds from requireView, so it can only be used once onCreateView has returned the view.
     */
    private val binding by viewBinding { fragment: Fragment -> PopupRateBinding.bind(fragment.requireView()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // toInt truncates, so a value below one, such as 0.5, keeps OK disabled, while 1.0
            // enables it.
            rating.setOnRatingBarChangeListener { _, value, _ ->
                ok.isEnabled = value.toInt() > 0
            }
            // The change listener reacts only to later changes, so OK stays disabled until the
            // user picks a rating.
            ok.isEnabled = false
            ok.setOnClickListener {
                // These !! throw if no listener was set. show() always sets one before showing, and a
                // restored copy closes in onCreate.
                listener!!.onRatingSubmitted(
                    dialog!!,
                    rating.rating.toInt(),
                    recall.isChecked,
                    feedback.text.toString()
                )
            }
            cancelButton.setOnClickListener {
                listener!!.onConfirm(dialog!!)
            }
        }
        val dialog = dialog
        if (dialog != null) {
            // Blocks back and outside touches, so the dialog stays open until the listener's code
            // closes it.
            dialog.setCancelable(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A copy the fragment manager restores has lost the caller's listener, so it closes.
        if (savedInstanceState != null) dismiss()
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
    }

    fun setListener(onClickListener: RatingListener) {
        listener = onClickListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.popup_rate, null)
    }

    interface RatingListener {
        fun onRatingSubmitted(dialog: Dialog, rating: Int, recall: Boolean, feedback: String)
        fun onConfirm(dialog: Dialog)
    }

    companion object launcher {
        /**
         * Each call builds a new instance and tags it with the class's simple name.
         */
        fun show(activity: FragmentActivity, listener: RatingListener) {
            val dialog = RatingDialog()
            dialog.setListener(listener)
            dialog.show(activity.supportFragmentManager, RatingDialog::class.java.simpleName)
        }
    }
}
