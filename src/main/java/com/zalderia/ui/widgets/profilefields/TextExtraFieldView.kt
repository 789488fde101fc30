/*
 * Shows one profile extra field as a text input, prefilled with the stored value. It uses a
 * numeric keyboard when the input type is "number", locks the input with an icon when the field is
 * filled and immutable, and mirrors every edit into fieldData before calling onChange.
 */
package com.zalderia.ui.widgets.profilefields

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import com.zalderia.App
import com.zalderia.binding.TextInputExtraFieldBinding
import com.zalderia.myautoservice.R
import com.zalderia.staff.models.clonesmodels.ProfileExtraField

/**
 * Text input type ExtraField.
 */
class TextExtraFieldView(context: Context, field: ProfileExtraField, value: String, onChange: (() -> Unit)?)
  : BaseExtraFieldView(
  field, context
) {

  private val binding: TextInputExtraFieldBinding = TextInputExtraFieldBinding.inflate(
          LayoutInflater.from(context), this, true
  )

  init {
    bindValue(value, onChange)
  }

  private fun bindValue(value: String, onChange: (() -> Unit)?) {
    val fieldValue = if (App.isRussianLocale()) field.titleRu else field.titleEng

    // Required fields get a trailing asterisk on the hint; the title language follows
    // App.isRussianLocale.
    binding.textInputLayout.hint = if (isRequired) "$fieldValue*" else fieldValue

    val textInputField = binding.editText
    textInputField.inputType = if (fieldInputType == "number") InputType.TYPE_CLASS_NUMBER else InputType.TYPE_CLASS_TEXT
    fieldData = value
    // The value is stored and shown before the watcher is added, so prefilling does not call
    // onChange.
    textInputField.setText(value)

    if (hasData() && !isMutable) {
      textInputField.isEnabled = false
      // A lock icon at the end of the input marks the disabled, filled field.
      textInputField.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.ic_lock), null)
    }

    textInputField.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // fieldData is updated before onChange runs, so the callback can read the new text through
        // getData or hasData.
        fieldData = s.toString()
        onChange?.invoke()
      }

      override fun afterTextChanged(s: Editable?) {}
    })

    val params = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
    )
    // left, right and bottom are the view's own position coordinates, which are 0 before the first
    // layout pass, so at construction only the top margin from text_size_20dp takes effect.
    params.setMargins(
            left, resources.getDimension(R.dimen.text_size_20dp).toInt(), right, bottom
    )
    layoutParams = params
  }

  override fun setSucceed(activity: Activity) {
    // Overrides the base no-op; among the field views here, only this one reacts to setSucceed.
    binding.textInputLayout.setSuccess(activity)
  }
}
