/*
 * Supplies a ViewPager with three pages, each a white-backed image view showing the same bitmap.
 * setBitmap stores the new bitmap and notifies the pager. Because getItemPosition returns
 * POSITION_NONE, every existing page is then destroyed and rebuilt, so all three pages show the
 * new image.
 */
package com.zalderia.ui.qrcode.barcode

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.zalderia.App
import com.zalderia.myautoservice.R
import com.zalderia.ui.widgets.ImageViewWithRatio

class BarcodeImagePagerAdapter : PagerAdapter() {
    private var bitmap: Bitmap? = null
    var displayMode = 1

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = ImageViewWithRatio(App.getContext())
        imageView.setRatio(1, 1)
        imageView.setBackgroundResource(R.color.app_white)
        // A null bitmap leaves only the white background visible.
        imageView.setImageBitmap(bitmap)
        container.addView(imageView)
        return imageView
    }

    override fun isViewFromObject(view: View, obj: Any) = view == obj

    override fun getCount() = 3

    override fun getItemPosition(obj: Any) = PagerAdapter.POSITION_NONE

    fun setBitmap(bm: Bitmap?) {
        bitmap = bm
        notifyDataSetChanged()
    }
}
