/*
 * Shows a non-cancelable popup that announces a bonus balance with a message, a confetti burst and
 * an OK button. show creates the fragment, and setContent puts the balance and message into the
 * arguments and the listener into a field, before the fragment manager adds the dialog.
 * onViewCreated then reads the arguments through the balance and message getters, formats them
 * into the views and starts the confetti. Pressing OK dismisses the popup first and then calls the
 * stored listener, if there is one.
 */
package com.zalderia.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.databinding.PopupBalanceBinding
import com.zalderia.extensions.getPlural as getPluralStringOrDefault
import com.zalderia.myautoservice.R
import nl.dionsegijn.konfetti.models.Shape
import java.text.NumberFormat
import java.util.Locale

/**
 * Balance and message are kept in the arguments, so a recreated popup shows them again; the
 * listener lives only in its field, on the instance setContent was called on.
 */
class BalancePopupFragment : DialogFragment() {
    /**
     * Null on an instance that setContent was never called on, so its OK button only dismisses.
     */
    private var clickListener: View.OnClickListener? = null

    /**
     * Both getters read the arguments again on each access, and they return null until setContent
     * has filled them.
     */
    private val balance: String? get() = arguments?.getString("balance")
    private val message: String? get() = arguments?.getString("message")

    /**
     * BindingFactory binds to the root view that is already inflated, so the binding may only be
     * read after onCreateView has returned that view.
     */
    private val binding by viewBinding(BindingFactory())

    companion object {
        // Each call adds a new dialog under the class simple name as its tag, so two calls show
        // two popups.
        fun show(
            activity: FragmentActivity,
            balance: String,
            message: String,
            listener: () -> Unit
        ) {
            BalancePopupFragment().apply {
                setContent(balance, message, CallbackClickListener(listener))
            }.show(activity.supportFragmentManager, BalancePopupFragment::class.java.simpleName)
        }

        // Adapts a Kotlin lambda to View.OnClickListener and ignores the clicked view.
        private class CallbackClickListener(private val listener: () -> Unit) : View.OnClickListener {
            override fun onClick(v: View) {
                listener.invoke()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
    }

    /**
     * Call this before show so that the values are in place when onViewCreated reads them; it
     * replaces the whole arguments bundle.
     */
    fun setContent(balance: String, message: String, onClickListener: View.OnClickListener) {
        this.clickListener = onClickListener
        arguments = bundleOf("balance" to balance, "message" to message)
    }

    /**
     * The layout is inflated with no parent, so no container layout params are applied to its
     * root.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.popup_balance, null)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dismissal comes before the listener, and the listener receives the OK button as its
        // view.
        binding.okButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dismiss()
                clickListener?.onClick(v)
            }
        })

        // Turning cancellation off means neither back nor a touch outside closes the popup, only
        // OK.
        dialog?.let {
            it.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setCancelable(false)
        }

        binding.balanceText.text = getString(
            R.string.form_popup_balance,
            NumberFormat.getNumberInstance(Locale.getDefault()).format(balance?.toDouble() ?: 0.0),
            getPluralStringOrDefault(R.plurals.plurals_bonuses, R.string.default_bonuses, balance?.toDouble() ?: 0.0)
        )

        with (binding.messageText) {
            text = message
        }

        binding.konfettiView.apply {
            build().apply {
                addColors(Color.YELLOW, Color.GREEN, Color.MAGENTA)
                setDirection(0.0, 359.0)
                setSpeed(3f, 5f)
                setFadeOutEnabled(true)
                setTimeToLive(3000L)
                addShapes(Shape.Circle)
                setPosition(-50f, view.width + 50f, -50f, -50f)
                streamFor(100, 10000L)
            }
        }
    }

    private class BindingFactory : (Fragment) -> PopupBalanceBinding {
        override fun invoke(fragment: Fragment): PopupBalanceBinding {
            return PopupBalanceBinding.bind(fragment.requireView())
        }
    }
}
