package com.zalderia.ui.widgets.profilefields

import android.app.Activity
import android.content.Context
import android.widget.LinearLayout
import com.zalderia.staff.models.clonesmodels.ProfileExtraField

/**
 * Base ExtraField View class.
 * All extra fields views have "required", "mutable" and "data" parameters, so the class handles them.
 */
abstract class BaseExtraFieldView(
  protected val field: ProfileExtraField,
  context: Context
) : LinearLayout(context) {

  /**
   * The four values below are read once at construction; later changes to the field object do not
   * update them.
   */
  val isRequired: Boolean = this.field.required
  val isMutable: Boolean = this.field.mutable
  val fieldTag: String = this.field.attribute
  val fieldInputType: String = this.field.inputType
  protected var fieldData: String = ""

  open fun setSucceed(activity: Activity) {
    //Implemented only in TextExtraFieldView
  }

  fun getData() = fieldData

  /**
   * Whitespace-only input counts as no data, so it is treated the same as empty wherever hasData
   * is checked.
   */
  fun hasData() = fieldData.isNotBlank()

}
