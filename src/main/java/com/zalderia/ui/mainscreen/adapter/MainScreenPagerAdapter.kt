/*
 * Supplies one ViewPager page per MainScreenItemModel, titling it from the model and creating its
 * MainFragment from the model's data.
 */
package com.zalderia.ui.mainscreen.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.zalderia.staff.models.mainscreen.MainScreenItemModel
import com.zalderia.ui.mainscreen.MainFragment

class MainScreenPagerAdapter(
    fm: FragmentManager,
    private val items: List<MainScreenItemModel>
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = items.size

    override fun getPageTitle(position: Int): CharSequence {
        return items[position].title
    }


    /**
     * Called again whenever the state adapter needs to recreate a page's fragment.
     */
    override fun getItem(position: Int): Fragment {
        val data = items[position].data
        return MainFragment.newInstance(data)
    }
}
