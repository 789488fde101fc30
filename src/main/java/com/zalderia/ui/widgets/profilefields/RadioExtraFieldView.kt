/*
 * Builds a titled radio group from the field's options in the app's language and preselects the
 * stored value. It keeps fieldData equal to the Russian option at the current selection and calls
 * onChange after each user change.
 */
package com.zalderia.ui.widgets.profilefields

import android.content.Context
import android.view.LayoutInflater
import android.widget.RadioButton
import com.zalderia.App
import com.zalderia.binding.ProfileRadioButtonExtraFieldBinding
import com.zalderia.binding.RadioGroupExtraFieldBinding
import com.zalderia.myautoservice.R
import com.zalderia.staff.models.clonesmodels.ProfileExtraField

/**
 * Radio input type ExtraField.
 */
class RadioExtraFieldView(context: Context, field: ProfileExtraField, dataV: String, onChange: (() -> Unit)?) : BaseExtraFieldView(field, context) {

  private val binding: RadioGroupExtraFieldBinding = RadioGroupExtraFieldBinding.inflate(
  LayoutInflater.from(context), this, true
          )

  init {
    bindValue(dataV, onChange)
  }

  private fun bindValue(dataV: String, onChange: (() -> Unit)?) {
    val fieldTitle = if (App.isRussianLocale()) field.titleRu else field.titleEng

    binding.radioGroupTitle.text = if (isRequired) "$fieldTitle*" else fieldTitle

    val radioGroup = binding.root

    val values: List<String> = if (App.isRussianLocale()) field.optionsRu else field.optionsEng

    // Each button's id is its list index, which lets the initial check and the listener map
    // between ids and option positions.
    values.forEachIndexed { num, value ->
      val rbWrapper = ProfileRadioButtonExtraFieldBinding.inflate(LayoutInflater.from(context))
      val radioButton = rbWrapper.root

      radioButton.text = value
      val params = LayoutParams(
              LayoutParams.MATCH_PARENT,
              radioButton.resources.getDimension(R.dimen.okhta_rb_height).toInt()
      )
      radioButton.layoutParams = params
      radioButton.id = num
      radioGroup.addView(radioButton)
    }
    // dataV is matched against optionsRu because stored values are Russian options. For optionsRu
    // [A, B] and dataV B, index 1 is checked even when English labels are shown.
    val dataValue = try {
      radioGroup.check(field.optionsRu.indexOf(dataV))
      dataV
    } catch (e: ArrayIndexOutOfBoundsException) {
      ""
    }
    fieldData = dataValue

    // A field that already holds a value and is not mutable is locked by disabling every button in
    // the group.
    if (hasData() && !isMutable) {
      for (i in 0 until radioGroup.childCount) {
        (radioGroup.getChildAt(i) as? RadioButton)?.isEnabled = false
      }
    }
    // Stored value is always the Russian option at the checked index
    radioGroup.setOnCheckedChangeListener { group, checkedId ->
      val data = try {
        // An id outside optionsRu yields an empty value instead of an exception.
        field.optionsRu[checkedId]
      } catch (e: ArrayIndexOutOfBoundsException) {
        ""
      }
      fieldData = data
      // As in the text field, onChange runs once the new selection is stored.
      onChange?.invoke()
    }
  }
}
