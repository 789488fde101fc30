/*
 * Radio button that shows its main label with an optional second line drawn smaller and in
 * colorSecondaryDark, rebuilding the text as a span whenever the subtext changes.
 */
package com.zalderia.ui.widgets

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.Gravity
import androidx.core.content.ContextCompat
import androidx.core.text.inSpans
import com.zalderia.ResourceIds
import com.google.android.material.radiobutton.MaterialRadioButton
import com.zalderia.myautoservice.R

class SubTextRadioButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = R.attr.radioButtonStyle
) : MaterialRadioButton(context, attrs, defStyle) {

    private var mainText = ""
    private var subText: String = ""
    private var subTextScale: Float = .80f

    init {
        attrs?.let {
            val a = context.obtainStyledAttributes(it, ResourceIds.SubTextRadioButton)
            subText = a.getString(1) ?: ""
            subTextScale = a.getFloat(0, .8f)
            // The main label is captured once here from the XML text; without attributes it stays
            // empty, and setSubText always rebuilds from this copy, replacing any text set later
            // through setText.
            mainText = text.toString()
            a.recycle()
        }
        setSubText(subText)
    }

    fun clearSubText() = setSubText("")

    fun setSubText(newSubText: String) {
        subText = newSubText
        // Blank subtext counts as none, so the label is shown alone and centred vertically;
        // otherwise gravity is TOP and a scale of 0.8 draws the second line at 80% size.
        if (subText.isNotBlank()) {
            gravity = Gravity.TOP
            val spanText = SpannableStringBuilder()
                .append(mainText)
                .append("\n")
                .inSpans(
                    ForegroundColorSpan(ContextCompat.getColor(context,
                        com.zalderia.myautoservice.R.color.colorSecondaryDark)),
                    RelativeSizeSpan(subTextScale)
                ) {
                    append(subText)
                }
            text = spanText
        } else {
            gravity = Gravity.CENTER_VERTICAL
            text = mainText
        }
    }

}
