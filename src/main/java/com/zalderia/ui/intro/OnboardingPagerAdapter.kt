/*
 * Feeds onboarding pages to a ViewPager, pairing each remote-config page model with a drawable of
 * the same index. loadPages must run before the pager asks for a count. The adapter also stores
 * the current position, which IntroFragment updates on page changes and reads for navigation.
 */
package com.zalderia.ui.intro

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.zalderia.App
import com.zalderia.app.RemoteConfig
import com.zalderia.image.loadUrl as loadResource
import com.zalderia.databinding.FormOkhtaOnboardingBinding
import com.zalderia.staff.models.clonesmodels.OkhtaOnboardingPageModel
import kotlin.math.min

class OnboardingPagerAdapter(
    private val images: List<Int>,
): PagerAdapter() {

    private var pages: List<OkhtaOnboardingPageModel> = listOf()
    private var currentPosition: Int = 0

    /**
     * Only index pairs that have both parts are shown: 4 page models and 3 images give 3 pages.
     */
    override fun getCount(): Int = min(pages.size, images.size)

    override fun isViewFromObject(view: View, obj: Any): Boolean =
        view == obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater =
            App.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = FormOkhtaOnboardingBinding.inflate(inflater, container, false)
        binding.pageTitleText.text = pages.getOrNull(position)?.title
        binding.pageMainText.text = pages.getOrNull(position)?.text
        images.getOrNull(position)?.let {
            binding.pageImage.loadResource(it)
        }
        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }

    fun loadPages(){
        pages = RemoteConfig.getOnboardingPages().orEmpty()
    }

    fun getCurrentPosition(): Int = currentPosition

    fun setCurrentPosition(position: Int) {
        this.currentPosition = position
    }

    /**
     * With no pages the count is 0, so the check compares against -1 and is always false.
     */
    fun isLastPage() = currentPosition == getCount() - 1

}
