/*
 * Hosts the profile area as a ViewPager2 with tabs, using ProfilePagerAdapter for the pages and
 * TabLayoutMediator for their titles. The fragment and the adapter each read the extraPayment
 * module flag on their own, so this title mapping must follow the adapter's page order.
 */
package com.zalderia.ui.profile

import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.app.RemoteConfig
import com.zalderia.camera.BaseFragment2 as BaseFragment
import com.zalderia.databinding.FragmentPrivateOfficeBinding
import com.zalderia.myautoservice.R
import com.google.android.material.tabs.TabLayoutMediator

class PrivateOfficeFragment : BaseFragment(R.layout.fragment_private_office) {

    private val binding: FragmentPrivateOfficeBinding by viewBinding(FragmentPrivateOfficeBinding::bind)

    override fun setupViews() = Unit

    private val extraPayment = RemoteConfig.hasModule("extraPayment")

    override fun setupListeners() {
        with(binding) {
            profileViewpager.adapter = ProfilePagerAdapter(this@PrivateOfficeFragment)
            TabLayoutMediator(profileTabs, profileViewpager) { tab, position ->
                tab.text = when (position) {
                    0 -> getString(R.string.profile)
                    // With the module on, position 1 is bank cards and position 2 is settings.
                    // With it off, there are only two tabs and position 1 is settings.
                    1 -> {
                        if (extraPayment) getString(R.string.bank_cards) else getString(
                            R.string.settings
                        )
                    }
                    else -> getString(R.string.settings)
                }
            }.attach()
        }
    }
}
