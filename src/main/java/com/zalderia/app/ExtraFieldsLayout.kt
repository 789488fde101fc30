/*
 * Fills a container view with one input view per configured extra profile field and later reads
 * the user's answers back from it. Call populate first: it replaces the saved values, clears the
 * container and adds the views, putting the fields that cannot be edited before the editable ones.
 * It also inserts one bonus hint above the first editable field. The other methods only walk the
 * container's children at call time. Each one picks out the field views and checks their values or
 * marks them against the values saved by the last populate.
 */
package com.zalderia.app

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.core.view.children
import com.zalderia.extensions.formatAmount
import com.zalderia.myautoservice.R
import com.zalderia.staff.models.clonesmodels.ProfileExtraField
import com.zalderia.staff.room.tables.ProfileExtraFieldData
import com.zalderia.ui.widgets.profilefields.BaseExtraFieldView
import com.zalderia.ui.widgets.profilefields.RadioExtraFieldView
import com.zalderia.ui.widgets.profilefields.TextExtraFieldView

class ExtraFieldsLayout(
  private val container: ViewGroup,
  private val onChanged: (() -> Unit)? = null
) {

  /**
   * Holds the values passed to the last populate. getPrefilledData and markSucceed compare against
   * this list, so it must be filled before they are called.
   */
  private val savedData = mutableListOf<ProfileExtraFieldData>()

  private fun createStarsHint(context: Context, @StringRes resId: Int, amount: Double): TextView {
    return TextView(context).apply {
      // hasStarsHint finds the hint through this tag, so both must use the same string.
      tag = "TAG_FILL_EXTRA_FIELD"
      text = context.getString(resId, amount.formatAmount())

      // Resources.getColor with a theme only exists from API 23, so older devices use the
      // deprecated overload.
      @ColorInt val color =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          context.resources.getColor(
            R.color.black,
            context.theme
          )
        } else {
          @Suppress("DEPRECATION")
          context.resources.getColor(R.color.black)
        }
      setTextColor(color)
      setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.text_size_16dp))
      setTypeface(typeface, Typeface.BOLD)

      layoutParams = LinearLayout.LayoutParams(
        MATCH_PARENT,
        WRAP_CONTENT
      ).apply {
        setMargins(
          left,
          resources.getDimension(R.dimen.text_size_20dp).toInt(),
          right,
          bottom
        )
      }
    }
  }

  private fun createFieldView(
    context: Context,
    field: ProfileExtraField,
    savedValue: String
  ): BaseExtraFieldView? {
    // Unknown view types give null, and populate then leaves that field out entirely.
    return when (field.viewType) {
      "editText" -> TextExtraFieldView(context, field, savedValue, onChanged)
      "radioGroup" -> RadioExtraFieldView(context, field, savedValue, onChanged)
      else -> null
    }
  }

  private fun findFieldView(fieldTag: String): BaseExtraFieldView? {
    return container.children
      .filterIsInstance<BaseExtraFieldView>()
      .find { it.fieldTag == fieldTag }
  }

  private fun hasStarsHint(): Boolean {
    return container.findViewWithTag<View>("TAG_FILL_EXTRA_FIELD") != null
  }

  /**
   * An empty container counts as complete, because all() is true when there are no views.
   */
  fun isComplete(): Boolean {
    return container.children
      .filterIsInstance<BaseExtraFieldView>()
      .all { it.hasData() || !it.isRequired }
  }

  // Fields that had a saved value but are now left blank.
  fun getPrefilledData(): List<ProfileExtraFieldData> {
    // Each entry records the field's current blank value, so the caller sees which previously
    // filled fields were cleared.
    val result = mutableListOf<ProfileExtraFieldData>()
    for (i in 0 until container.childCount) {
      val view = container.getChildAt(i) as? BaseExtraFieldView ?: continue
      val data = view.getData()
      if (data.isBlank()) {
        val saved = savedData.firstOrNull { it.key == view.fieldTag }?.value
        if (!saved.isNullOrBlank()) {
          result.add(ProfileExtraFieldData(key = view.fieldTag, value = data))
        }
      }
    }
    return result
  }

  /**
   * Only views with a non-blank value are included, keyed by their fieldTag and in the order they
   * appear in the container.
   */
  fun getEnteredData(): List<ProfileExtraFieldData> {
    val result = mutableListOf<ProfileExtraFieldData>()
    for (i in 0 until container.childCount) {
      val view = container.getChildAt(i) as? BaseExtraFieldView ?: continue
      val data = view.getData()
      if (!data.isBlank()) {
        result.add(ProfileExtraFieldData(key = view.fieldTag, value = data))
      }
    }
    return result
  }

  /**
   * Saved keys with no matching view in the container are skipped without error.
   */
  fun markSucceed(activity: Activity) {
    for (savedData in savedData) {
      val view = findFieldView(savedData.key)
      view?.setSucceed(activity)
    }
  }

  fun populate(
    context: Context,
    fields: List<ProfileExtraField>,
    data: List<ProfileExtraFieldData>
  ) {
    // The saved values are replaced, not merged, so entries from an earlier populate do not carry
    // over.
    this.savedData.clear()
    this.savedData.addAll(data)

    // If there is no star bonus config, or it has no value for extra fields, no hint is shown.
    val starsAmount = RemoteConfig.getStarBonuses()?.forExtraFields

    if (container.childCount > 0) {
      container.removeAllViews()
    }

    // Booleans compare false before true, so fixed fields come first. The sort is stable, so each
    // group keeps its order. For example, [A editable, B fixed, C editable] becomes B, hint, A, C.
    val sorted = fields.sortedWith { f1, f2 ->
      f1.mutable.compareTo(f2.mutable)
    }

    for (field in sorted) {
      // The container was just cleared, so the hint goes in exactly once, right before the first
      // editable field.
      if (field.mutable && !hasStarsHint() && starsAmount != null) {
        container.addView(
          createStarsHint(
            context,
            R.string.hint_profile_fill_extra_fields_stars,
            starsAmount
          ),
        )
      }

      // A field with no saved entry starts out with an empty string.
      val saved = this.savedData.firstOrNull { it.key == field.attribute }?.value ?: ""
      val view = createFieldView(context, field, saved)
      if (view != null) {
        container.addView(view)
      }
    }
  }
}
