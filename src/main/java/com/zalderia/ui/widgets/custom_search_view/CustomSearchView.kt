/*
 * Builds a search bar from an inflated layout with a text field, search and clear buttons, and a
 * suggestion list below them. When the user types, the clear button and the list are shown or
 * hidden, and the new text goes to the caller's text listener. When the user picks a suggestion,
 * the field is filled and the chosen text goes to the item listener. Callers call setHistory and
 * then setSearchResult, which puts the stored history ahead of the results in the adapter.
 */
package com.zalderia.ui.widgets.custom_search_view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.zalderia.ResourceIds
import com.zalderia.binding.ViewCustomSearchBarBinding
import com.zalderia.extensions.ViewUtils
import kotlin.math.min

class CustomSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private val binding: ViewCustomSearchBarBinding

    private val adapter: SearchResultsAdapter

    /**
     * Holds at most three entries. Changes here reach the list only on the next setSearchResult
     * call.
     */
    private val history: MutableList<SearchItem> = mutableListOf()

    private var textChangeListener: ((String) -> Unit)? = null
    private var itemClickListener: ((String) -> Unit)? = null

    // Created before init, which registers it on the text field
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            // An empty field hides both the clear button and the suggestions, and any text shows
            // them again.
            if (s.toString().isEmpty()) {
                ViewUtils.gone(binding.clearButton)
                ViewUtils.gone(binding.suggestionsRecycler)
            } else {
                ViewUtils.visible(binding.clearButton)
                ViewUtils.visible(binding.suggestionsRecycler)
            }

            // Runs on every change, including the empty string written by the clear button.
            textChangeListener?.invoke(s.toString())
        }
    }

    init {
        val inflater = LayoutInflater.from(context)
        binding = ViewCustomSearchBarBinding.inflate(inflater, this, true)
        // The adapter reports row taps through itemClicked, passed here as a method reference.
        adapter = SearchResultsAdapter(::itemClicked)
        applyAttributes(context, attrs)
    }

    private fun dismissSuggestions() {
        ViewUtils.gone(binding.suggestionsRecycler)
        binding.autoCompleteText.clearFocus()
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        adapter.attachTo(binding.suggestionsRecycler)

        binding.autoCompleteText.setOnClickListener { showSuggestions() }
        // Registers the default button handlers, so the search and clear buttons work before a
        // caller supplies its own listeners.
        setSearchBtnClickListener()
        setClearBtnClickListener()

        // Each attribute below is read by its index in ResourceIds.itemIds. It is applied only
        // when it resolves to a nonzero resource id, so a missing attribute keeps the layout's
        // default.
        val ta = context.theme.obtainStyledAttributes(attrs, ResourceIds.itemIds, 0, 0)

        val hintId = ta.getResourceId(1, 0)
        if (hintId != 0) {
            binding.autoCompleteText.setHint(hintId)
        }

        val textColor = ta.getResourceId(3, 0)
        if (textColor != 0) {
            @ColorInt val color = ContextCompat.getColor(context, textColor)
            binding.autoCompleteText.setTextColor(color)
        }

        val searchIconColor = ta.getResourceId(2, 0)
        if (searchIconColor != 0) {
            @ColorInt val color = ContextCompat.getColor(context, searchIconColor)
            binding.searchButton.setColorFilter(color)
        }

        val clearIconColor = ta.getResourceId(0, 0)
        if (clearIconColor != 0) {
            @ColorInt val color = ContextCompat.getColor(context, clearIconColor)
            binding.clearButton.setColorFilter(color)
        }

        binding.autoCompleteText.addTextChangedListener(textWatcher)

        // Releases the typed array after the last read.
        ta.recycle()
    }

    private fun itemClicked(query: String) {
        itemClickListener?.invoke(query)
        // The watcher is detached while the chosen text is written. Otherwise the write would
        // reopen the suggestions and reach textChangeListener.
        this.binding.autoCompleteText.removeTextChangedListener(this.textWatcher)
        ViewUtils.gone(binding.suggestionsRecycler)
        this.binding.autoCompleteText.setText(query)
        // Places the cursor after the last character.
        this.binding.autoCompleteText.setSelection(query.length)
        this.binding.autoCompleteText.addTextChangedListener(textWatcher)
    }

    private fun showSuggestions() {
        ViewUtils.visible(binding.suggestionsRecycler)
        binding.autoCompleteText.requestFocus()
    }

    fun setTextChangeListener(callback: ((String) -> Unit)) {
        this.textChangeListener = callback
    }

    fun setItemClickListener(callback: ((String) -> Unit)) {
        this.itemClickListener = callback
    }

    fun setHistory(data: List<SearchItem>) {
        history.clear()
        // Keeps only the first three items. For example, ten items in leaves three stored, and an
        // empty list clears the history.
        history.addAll(data.subList(0, min(3, data.size)))
    }

    fun setSearchResult(data: List<SearchItem>) {
        // History goes first, followed by up to five results. Three history entries plus seven
        // results give eight rows.
        adapter.submitList(history + data.subList(0, min(5, data.size)))
    }

    fun setSearchBtnClickListener(listener: (() -> Unit)? = null) {

        // Each call replaces the earlier handler, and the suggestions open before the optional
        // listener runs.
        binding.searchButton.setOnClickListener {
            showSuggestions()
            listener?.invoke()
        }

    }

    fun setClearBtnClickListener(listener: ((View) -> Unit)? = null) {
        binding.clearButton.setOnClickListener {
            // Clearing the text fires the watcher, which hides the list and sends an empty string
            // to the text listener. dismissSuggestions then also removes focus from the field.
            binding.autoCompleteText.setText("")
            dismissSuggestions()
            listener?.invoke(it)
        }
    }
}
