/*
 * Turns part or all of a TextView's text into a styled clickable link and offers small text
 * setters. actionLogin sets the text first and then calls setLink. setLink reads the current text,
 * so the link text must already be in it.
 */
package com.zalderia.extensions

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.zalderia.myautoservice.R
import com.google.android.material.textfield.TextInputEditText

fun TextView.setLink(
        linkText: String? = null,
        @ColorInt color: Int = Color.BLACK,
        underline: Boolean = true,
        bold: Boolean = false,
        onLinkClick: (() -> Unit)? = null
) {
    val fulltext = this.text
    val string = SpannableString(fulltext)
    val clickableSpan: ClickableSpan = object : ClickableSpan() {
        override fun onClick(view: View) {
            onLinkClick?.invoke()
        }

        // Only underlining is set here; the link color comes from the ForegroundColorSpan below.
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = underline
        }
    }

    // getResourceName throws if the view has no id.
    val resourceName = context.resources.getResourceName(id)
    // linkText is used as a regex and its first match becomes the link. A null linkText links the
    // whole text, and no match throws with the view's resource name.
    val range = linkText?.let {
        Regex(it).find(fulltext, 0)?.range
                ?: error("No substring \"$it\" in the textView $resourceName")
    } ?: fulltext.indices

    // IntRange ends are inclusive while span ends are exclusive, hence last + 1.
    string.setSpan(
            clickableSpan, range.first, range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    string.setSpan(
            ForegroundColorSpan(color),
            range.first,
            range.last + 1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    if (bold) {
        string.setSpan(
                StyleSpan(Typeface.BOLD),
                range.first,
                range.last + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    this.setText(string, TextView.BufferType.SPANNABLE)
    // Without LinkMovementMethod, taps would not reach the ClickableSpan.
    movementMethod = LinkMovementMethod.getInstance()
}

fun TextView.actionLogin(
        @StringRes textId: Int,
        onClick: (() -> Unit)?
) {
    setText(textId)
    setLink(
            context.getString(R.string.log_in),
            ContextCompat.getColor(context, R.color.colorAccent),
            true,
            false,
            onClick
    )
}
/**
 * A null string hides the view and leaves its old text in place.
 */
fun TextView.setTextOrDisable(s:String?){
    if (s!=null)
        text=s
    else
        gone()
}

/**
 * An empty string keeps whatever text the field already has.
 */
fun TextInputEditText.setTextIfNotEmpty(text:String){
    if (text.isNotEmpty()){
        setText(text)
    }
}
