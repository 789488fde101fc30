/*
 * Inflates a loader layout and sets its text from a string resource given in XML, falling back to
 * R.string.loading.
 */
package com.zalderia.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zalderia.ResourceIds
import com.zalderia.binding.ItemSegmentedLoaderBinding
import com.zalderia.myautoservice.R

class SegmentedLoader @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ItemSegmentedLoaderBinding = ItemSegmentedLoaderBinding.inflate(
        LayoutInflater.from(context), this,
        true
    )


    init {
        // Index 0 of the styleable holds the text resource; R.string.loading is used both when it
        // is absent and when no attributes are given.
        val textID = attrs?.let {
            val a = context.obtainStyledAttributes(it, ResourceIds.SegmentedLoader)
            val resID = a.getResourceId(
                0,
                R.string.loading
            )
            a.recycle()
            resID
        } ?: R.string.loading


        binding.loaderText.setText(textID)
    }
}
