/*
 * Pages one child list fragment per category title and keeps a lookup of the fragments currently
 * attached, so callers can reach a live page by index. instantiateItem adds entries and
 * destroyItem drops them, so the lookup matches what the pager holds.
 */
package com.zalderia.ui.addresses.list

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.zalderia.ui.addresses.AddressesChildFragment

class CategoriesPagerAdapter(
    fm: FragmentManager,
    private val categories: List<String>,
    private val isEditable: Boolean
) : FragmentStatePagerAdapter(fm) {

    /**
     * Maps an index to its fragment, holding only pages between instantiateItem and destroyItem.
     */
    private val fragments = SparseArray<Fragment>()

    override fun destroyItem(container: ViewGroup, i: Int, obj: Any) {
        fragments.remove(i)
        super.destroyItem(container, i, obj)
    }

    override fun getCount(): Int {
        return categories.size
    }

    override fun getPageTitle(i: Int): CharSequence? {
        return categories[i]
    }

    override fun instantiateItem(container: ViewGroup, i: Int): Any {
        val fragment = super.instantiateItem(container, i) as Fragment
        fragments.put(i, fragment)
        return fragment
    }

    /**
     * Every page gets the same kind of fragment; the index only picks the title.
     */
    override fun getItem(i: Int): Fragment {
        return AddressesChildFragment.newInstance(isEditable)
    }

    fun getCachedFragment(i: Int): Fragment? {
        return fragments[i]
    }

}
