package com.zalderia.ui.auth.registration

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zalderia.settings.RemoteConfig

class RegistrationPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    /**
     * Both pages are created once per adapter, and createFragment returns these same instances, so
     * getFragmentAt returns the page that is shown.
     */
    private val cardFragment = AuthRegistrationProfileFragment.newInstance(false)
    private val plasticFragment = AuthRegistrationProfileFragment.newInstance(true)

    fun getFragmentAt(position: Int): AuthRegistrationProfileFragment {
        return when (position) {
            0 -> cardFragment
            1 -> plasticFragment
            else -> throw Exception("incorrect index")
        }
    }

    /**
     * This is read once when the adapter is built, so a later config change does not alter the
     * page count.
     */
    private val showsTwoTabs = RemoteConfig.isPlasticEnabled()

    override fun getItemCount(): Int {
        return if (showsTwoTabs) 2 else 1
    }

    override fun createFragment(position: Int): Fragment {
        // Every position other than 0 maps to the plastic page.
        return if (position == 0) {
            cardFragment
        } else {
            plasticFragment
        }
    }
}
