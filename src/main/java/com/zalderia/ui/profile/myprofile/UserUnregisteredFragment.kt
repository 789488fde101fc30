/*
 * Screen for a user who is not registered. It sets the toolbar title from the titleRes navigation
 * argument when hosted in MainActivity, fills four hint rows with fixed texts, and sends the
 * register button to the auth graph.
 */
package com.zalderia.ui.profile.myprofile

import android.os.Bundle
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.camera.BaseFragment2 as BaseFragment
import com.zalderia.databinding.FragmentUserUnregisteredBinding
import com.zalderia.myautoservice.R
import com.zalderia.ui.main.MainActivity

class UserUnregisteredFragment :
    BaseFragment(R.layout.fragment_user_unregistered) {

    private val binding by viewBinding(FragmentUserUnregisteredBinding::bind)

    override fun setupViews() {}

    /**
     * Under any other activity the safe cast yields null and the title is not set.
     */
    override fun setupListeners() {
        (activity as? MainActivity)?.setToolbarTitle(args.titleRes)


        binding.registerButton.setOnClickListener {
            navigateToDirection(UserUnregisteredFragmentDirections.actionToAuthGraph())
        }
        binding.gettingBonuses.hintText.text = getString(R.string.unregistered_get_bonus_text)
        binding.payingBonuses.hintText.text = getString(R.string.unregistered_pay_bonus_text)
        binding.notifications.hintText.text = getString(R.string.unregistered_notification_bonus_text)
        binding.personalOffers.hintText.text = getString(R.string.unregistered_personal_offer_text)
    }

    /**
     * Resolved lazily on first access, so setupListeners can read it even though it is declared
     * further down.
     */
    private val args: UserUnregisteredFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }


}
