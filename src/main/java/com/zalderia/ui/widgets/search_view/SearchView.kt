/*
 * Wraps an inflated search field and clear button in a LinearLayout, styled from theme attributes
 * when the view is built. The init block calls applyStyledAttributes, which makes a click focus
 * the field, installs the default clear action and attaches the text watcher. The watcher toggles
 * the clear button and passes each new text to the one callback set through setTextChangeListener.
 * Clearing through clearText or the button also runs through the watcher, so the callback receives
 * an empty string.
 */
package com.zalderia.ui.widgets.search_view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.zalderia.ResourceIds
import com.zalderia.binding.ViewSearchBinding
import com.zalderia.extensions.ViewUtils

class SearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding = ViewSearchBinding.inflate(LayoutInflater.from(context), this, true)

    private var textChangeCallback: ((String) -> Unit)? = null

    /**
     * Runs the block with searchField as its receiver; a null block does nothing.
     */
    fun withSearchField(invokeAction: (View.() -> Unit)?) {
        invokeAction?.invoke(binding.searchField)
    }

    fun clearText() {
        // Setting empty text fires afterTextChanged, which hides the clear button and sends "" to
        // the callback.
        binding.searchField.setText("")
    }

    private fun applyStyledAttributes(context: Context, attrs: AttributeSet?) {
        binding.searchField.setOnClickListener {
            binding.searchField.requestFocus()
        }
        // Calling it with no listener gives the button its default clearing behavior; a later call
        // with a listener replaces it.
        setClearBtnClickListener()
        val typedArray = context.theme.obtainStyledAttributes(attrs, ResourceIds.styleIds, 0, 0)

        // Attribute indices within the SearchView styleable
        val hintResourceId = typedArray.getResourceId(18, 0)
        // A resource ID of 0 is the default for an unset attribute, so that style is skipped.
        if (hintResourceId != 0) {
            binding.searchField.setHint(hintResourceId)
        }

        val hintColorResourceId = typedArray.getResourceId(19, 0)
        if (hintColorResourceId != 0) {
            binding.searchField.setHintTextColor(ContextCompat.getColor(context, hintColorResourceId))
        }

        val textColorResourceId = typedArray.getResourceId(20, 0)
        if (textColorResourceId != 0) {
            binding.searchField.setTextColor(ContextCompat.getColor(context, textColorResourceId))
        }

        val bgColorId = typedArray.getResourceId(16, 0)
        if (bgColorId != 0) {
            binding.searchContainer.setBackgroundColor(ContextCompat.getColor(context, bgColorId))
        }

        val iconColorId = typedArray.getResourceId(17, 0)
        if (iconColorId != 0) {
            binding.clearButton.setColorFilter(ContextCompat.getColor(context, iconColorId))
        }


        binding.searchField.addTextChangedListener(textWatcher)

        // The attribute array must be recycled once all values are read.
        typedArray.recycle()
    }

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            // For example, typing "a" shows the button and deleting it hides it again.
            if (s.toString().isEmpty()) ViewUtils.hide(binding.clearButton) else ViewUtils.show(binding.clearButton)
            // The callback is null until setTextChangeListener is called, so earlier changes are
            // not reported.
            textChangeCallback?.invoke(s.toString())
        }

    }

    // Runs after the text watcher is created, since it gets attached here
    init {
        applyStyledAttributes(context, attrs)
    }

    fun setClearBtnClickListener(listener: ((View) -> Unit)? = null) {
        binding.clearButton.setOnClickListener {
            // Clearing runs the watcher first, then focus is dropped, then the caller's listener
            // gets the clicked view.
            binding.searchField.setText("")
            binding.searchField.clearFocus()
            listener?.invoke(it)
        }
    }

    /**
     * Only one callback is kept; each call replaces the previous one.
     */
    fun setTextChangeListener(callback: (String) -> Unit) {
        this.textChangeCallback = callback
    }
}
