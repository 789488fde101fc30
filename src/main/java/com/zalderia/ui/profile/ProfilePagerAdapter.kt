/*
 * Supplies the profile tab pages in order: profile, then bank cards when the extraPayment module
 * is on, then settings. With the module off, the count is 2 and position 1 is settings.
 */
package com.zalderia.ui.profile

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zalderia.app.RemoteConfig
import com.zalderia.ui.profile.bankcard.BankCardsFragment
import com.zalderia.ui.profile.myprofile.ProfileFragment
import com.zalderia.ui.profile.settings.ProfileSettingsFragment

class ProfilePagerAdapter(
    fragment: Fragment,
) : FragmentStateAdapter(fragment) {

    /**
     * A new instance is built on every createFragment call for its
     * position.
     */
    private val bankCardsFragment get() = BankCardsFragment()
    private val myProfileFragment get() = ProfileFragment()
    private val settingsFragment get() = ProfileSettingsFragment()

    /**
     * The flag is read once per adapter instance, so a config change reaches the tabs only when a
     * new adapter is built.
     */
    private val showBankCards: Boolean = RemoteConfig.hasModule("extraPayment")

    override fun getItemCount(): Int {
        return if (showBankCards) 3 else 2
    }

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> myProfileFragment
        1 -> if (showBankCards) bankCardsFragment else settingsFragment
        else -> settingsFragment
    }
}
