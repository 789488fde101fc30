/*
 * Hosts the registration profile pages in a ViewPager2. The tab strip is attached only when the
 * adapter has more than one page and is otherwise collapsed. The fragment also applies the bottom
 * window inset and toggles a loading overlay.
 */
package com.zalderia.ui.auth.registration

import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.databinding.FragmentAuthRegistrationBinding
import com.zalderia.myautoservice.R
import com.zalderia.camera.BaseFragment2
import com.zalderia.extensions.ViewUtils
import com.google.android.material.tabs.TabLayoutMediator

class AuthRegistrationFragment : BaseFragment2(R.layout.fragment_auth_registration) {

    private val binding by viewBinding(FragmentAuthRegistrationBinding::bind)

    private val pagerAdapter by lazy { RegistrationPagerAdapter(this) }

    /**
     * Looked up on every access from the pager's current position, so it follows swipes.
     */
    private val currentTabFragment: AuthRegistrationProfileFragment
        get() = pagerAdapter.getFragmentAt(binding.profileViewpager.currentItem)


    fun isCurrentTabValid() = currentTabFragment.isProcessing()

    fun showLoader(show: Boolean) {
        // The keyboard is hidden on every call, including when the loader is being hidden.
        hideKeyboard()
        binding.containerLoader.isVisible = show
    }

    override fun onViewsDestroyed() {
    }

    override fun setupListeners() = Unit

    override fun setupViews() = with(binding) {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            ViewUtils.setTopInset(view, 0)
            ViewUtils.setBottomInset(view, insets.systemWindowInsetBottom)
            insets
        }
        profileViewpager.adapter = pagerAdapter
        if (pagerAdapter.itemCount > 1) {
            TabLayoutMediator(profileTabs, profileViewpager) { tab, position ->
                tab.text = if (position == 0) {
                    getString(R.string.new_card)
                } else {
                    getString(R.string.has_plastic_card)
                }
            }.attach()
        } else {
            // With a single page, the strip is shrunk to 1 px and its shadow is removed rather
            // than being hidden.
            profileTabs.layoutParams.height = 1
            ViewCompat.setElevation(profileTabs, 0f)
        }
    }
}
