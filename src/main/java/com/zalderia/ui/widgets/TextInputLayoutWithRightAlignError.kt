/*
 * Text input layout that switches its hint between an empty-field text and a filled-field text,
 * shows errors aligned to the end, and can briefly show success colors. The two hints and the
 * default error message come from styled attributes read in init. The listener setters attach
 * focus and text watchers to the first TextInputEditText found inside the layout's first child.
 * isValid and showError work through the errorEnabled flag, which setErrorEnabled also uses to
 * restyle the error view.
 */
package com.zalderia.ui.widgets

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.zalderia.myautoservice.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.util.Timer
import java.util.TimerTask

class TextInputLayoutWithRightAlignError
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextInputLayout(context, attrs, defStyleAttr) {

    // Picks the hint on focus changes: the filled hint while the field is focused or holds text,
    // and the empty hint only for an empty field without focus.
    private class FocusHintListener(
        private val child: TextInputEditText,
        private val layout: TextInputLayoutWithRightAlignError,
        private val errorValidator: ((String) -> Boolean)
    ) : View.OnFocusChangeListener {

        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            val nextHint = if (hasFocus) {
                layout.filledHint
            } else {
                if (child.text.isNullOrEmpty()) {
                    layout.emptyHint
                } else {
                    layout.filledHint
                }
            }
            layout.hint = nextHint;
        }
    }

    // Called by onRightIconTouch when a touch is released on the end icon; it is set through
    // setOnIconClickListener.
    var iconClickListener: () -> Unit = {}
    private var emptyHint: String = ""
    private var filledHint: String = ""
    private var errorMessage: String = ""

    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.TextInputLayoutWithRightAlignError)
            // The hint given in the layout becomes the empty-field hint and also the fallback for
            // the filled one.
            emptyHint = hint.toString()
            // index 1: hint shown while the field is filled, index 0: error text
            filledHint = a.getString(1) ?: emptyHint
            errorMessage = a.getString(0) ?: ""
            a.recycle()
        }
    }

    // Assumes the first child is a ViewGroup, and returns the first TextInputEditText directly
    // inside it, or null when there is none.
    private fun getChildTextView(): TextInputEditText? = (getChildAt(0) as ViewGroup)
            .children.filterIsInstance<TextInputEditText>().firstOrNull { true }

    fun isValid(): Boolean {
        // Setting the text to itself fires the attached text watchers, so validation runs again
        // before the error flag is read.
        getChildTextView()?.setText(getChildTextView()?.text)
        return !isErrorEnabled
    }

    fun clearError() {
        isErrorEnabled = false
    }

    // Setting the error text and enabling errors both pass through setErrorEnabled, so the message
    // appears end-aligned. With focus true, the field is made focusable in touch mode so that
    // requestFocus can take effect.
    fun showError(error: String, focus: Boolean = true) {
        this.error = error
        isErrorEnabled = true

        if (focus) {
            isFocusableInTouchMode = true
            requestFocus()
        }
    }

    override fun setErrorEnabled(enabled: Boolean) {
        super.setErrorEnabled(enabled)
        // Restyling is skipped when errors are being turned off.
        if (!enabled) return

        try {
            // Stretch the error container to full width and align the error text to the end
            val errorView = ((getChildAt(1) as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(0) as TextView
            (getChildAt(1) as ViewGroup).layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            (getChildAt(1) as ViewGroup).getChildAt(0).layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            // No error icon is drawn next to the end-aligned message.
            errorIconDrawable = null
            errorView.gravity = Gravity.END
        } catch (e: Exception) {
            // If the layout's internal children do not match the expected nesting, the cast fails
            // and the error keeps its default look.
            e.printStackTrace()
        }
    }

    // errorValidator returns true for acceptable text. After each edit, the error is either
    // disabled or set to errorMessage; focus changes update the hint.
    fun setHintsAndErrorsListener(errorValidator: ((String) -> Boolean)) {

        getChildTextView()?.let { childTextView ->
            childTextView.setOnFocusChangeListener(FocusHintListener(
                    childTextView,
                    this, errorValidator))

            childTextView.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    if (errorValidator(s.toString()))
                        this@TextInputLayoutWithRightAlignError.isErrorEnabled = false
                    else
                        this@TextInputLayoutWithRightAlignError.error = errorMessage
                }

                override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }
    }

    // Unlike setHintsAndErrorsListener, every edit here picks the hint by whether the field is
    // empty, clears any error, and then runs additionalAction.
    fun setHintsListener(additionalAction: () -> Unit) {
        getChildTextView()?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                this@TextInputLayoutWithRightAlignError.hint =
                        if (editText?.text.isNullOrEmpty()) {
                            emptyHint
                        } else {
                            filledHint
                        }
                clearError()

                additionalAction()
            }

            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    private fun onRightIconTouch(v: View?, event: MotionEvent): Boolean {
        val view = v as? TextView
        if (view != null) {
            if (event.action == MotionEvent.ACTION_UP) {
                // compoundDrawables[2] is the end drawable. Example: with view.right 500 and a
                // 48-pixel-wide drawable, a release at rawX 452 or more counts as an icon tap and
                // consumes the event. Any other touch returns false, so the field handles it
                // normally.
                if (event.rawX >= view.right - view.compoundDrawables[2].bounds.width()) {
                    iconClickListener()
                    return true
                }
            }
        }
        return false
    }

    // setOnTouchListener replaces any earlier touch listener on the edit text, so only this
    // handler stays active.
    fun setOnIconClickListener(listener: () -> Unit) {
        iconClickListener = listener
        getChildTextView()?.setOnTouchListener(::onRightIconTouch)
    }

    // Shows success colors on the box stroke and the text, then schedules a return to the normal
    // colors.
    fun setSuccess(activity: Activity) {
        clearFocus()
        val boxStrokeColorNormal = ContextCompat.getColorStateList(context,
                R.color.text_input_layout_box_color_succeed)
        setBoxStrokeColorStateList(boxStrokeColorNormal!!)
        editText?.setTextColor(ContextCompat.getColor(context,
                R.color.textInputLayoutSucceed))

        scheduleColorReset(activity)
    }

    private fun applyNormalColors() {
        val boxStrokeColorNormal = ContextCompat.getColorStateList(context,
                R.color.text_input_layout_box_color_normal)
        setBoxStrokeColorStateList(boxStrokeColorNormal!!)
        editText?.setTextColor(ContextCompat.getColor(context,
                R.color.black
        ))
    }

    // The TimerTask runs on a background thread, so the color reset is posted to the activity's UI
    // thread after a 2000 ms delay.
    private fun scheduleColorReset(activity: Activity) {
        val timer = Timer()
        val task = object : TimerTask() {
            override fun run() {
                activity.runOnUiThread(object : Runnable {
                    override fun run() {
                        applyNormalColors()
                    }
                })
            }
        }
        timer.schedule(task, 2000)
    }
}
