package com.zalderia.ui.auth.registration

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zalderia.settings.RemoteConfig

class RegistrationPagerAdapter(private val fragment: Fragment) : FragmentStateAdapter(fragment) {

    /**
     * createFragment builds a new page each time and keeps the latest one here; getFragmentAt prefers
     * the page held by the fragment manager, so it returns the page that is shown.
     */
    private var cardFragment = AuthRegistrationProfileFragment.newInstance(false)
    private var plasticFragment = AuthRegistrationProfileFragment.newInstance(true)

    fun getFragmentAt(position: Int): AuthRegistrationProfileFragment {
        val latest = when (position) {
            0 -> cardFragment
            1 -> plasticFragment
            else -> throw Exception("incorrect index")
        }
        return fragment.childFragmentManager.findFragmentByTag("f${getItemId(position)}")
            as? AuthRegistrationProfileFragment ?: latest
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
            AuthRegistrationProfileFragment.newInstance(false).also { cardFragment = it }
        } else {
            AuthRegistrationProfileFragment.newInstance(true).also { plasticFragment = it }
        }
    }
}
