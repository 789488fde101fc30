/*
 * Supplies ViewPager pages, one ImageView per picture entry, each loading its URL through loadUrl.
 */
package com.zalderia.ui.news.gallery

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.zalderia.extensions.getValidImageUrl
import com.zalderia.image.loadUrl

class ImagePagerAdapter(
    private val context: Context,
    private val pictures: List<String?>
) : PagerAdapter() {

    /**
     * instantiateItem returns the ImageView itself as the page key, so a page matches only its own
     * view.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    override fun getCount(): Int = pictures.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = ImageView(context)
        // A null entry becomes an empty string before getValidImageUrl is applied.
        imageView.loadUrl(pictures[position].orEmpty().getValidImageUrl())
        container.addView(imageView)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
