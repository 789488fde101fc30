/*
 * Builds the extra menu screen from remote configuration. For each module name in
 * RemoteConfig.moreMenuModules, the matching entry of RemoteConfig.menuItems is added to the
 * navigation view with its title and optional icon. Clicking an entry hands it to the main view
 * model. Afterwards the navigation view is bound to the nav controller.
 */
package com.zalderia.ui.menu

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.app.RemoteConfig
import com.zalderia.extensions.deleteBottomBarTransitions as clearBottomBarTransitions
import com.zalderia.databinding.FragmentMenuBinding
import com.zalderia.myautoservice.R
import com.zalderia.camera.BaseFragment2 as BaseFragment

class MenuFragment : BaseFragment(R.layout.fragment_menu) {
    private val binding: FragmentMenuBinding by viewBinding { fragment: Fragment ->
        FragmentMenuBinding.bind(fragment.requireView())
    }

    override fun setupViews() = Unit
    override fun setupListeners() {
        val menuItems = RemoteConfig.menuItems
        // Entries follow the order of moreMenuModules. A name with no matching key is skipped, and
        // a repeated name adds the entry again.
        RemoteConfig.moreMenuModules.forEach { name ->
            menuItems.find { it.key == name }?.apply {
                val item = binding.menuNavigationView
                    .menu
                    .add(title)
                // Not checkable, so tapping an entry leaves no selection highlight.
                item.isCheckable = false
                iconRes?.let { icon ->
                    val drawable =
                        ContextCompat.getDrawable(requireContext(), icon.toInt())
                    item.icon = drawable
                }
                // Returning true marks the click as handled by this listener.
                item.setOnMenuItemClickListener {
                    getMainViewModel().onMenuItemClick(this)
                    true
                }
            }
        }
        binding.menuNavigationView.setupWithNavController(findNavController())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        clearBottomBarTransitions()
    }
}
