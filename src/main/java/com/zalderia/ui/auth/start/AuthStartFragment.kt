/*
 * Runs the first auth screen, where the user either types a phone number and accepts the agreement
 * or signs in through OAuthActivity for a social network. Clicks are passed to AuthStartViewModel.
 * Outcomes come back through the overridden handleStatus, onUserLoaded and onAuthSuccess hooks,
 * and each of them navigates with AuthStartFragmentDirections. The OAuth activity is started for a
 * result, and onActivityResult matches that result by request code before saving the returned
 * SocialInfo.
 */
package com.zalderia.ui.auth.start

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.app.pickPhoneNumber as extractTenDigits
import com.zalderia.extensions.enablePhoneNumberMask
import com.zalderia.databinding.FragmentAuthStartBinding
import com.zalderia.myautoservice.R
import com.zalderia.staff.models.SocialInfo
import com.zalderia.staff.models.SocialNetwork
import com.zalderia.staff.room.tables.User
import com.zalderia.ui.auth.AuthBaseFragment
import com.zalderia.ui.auth.AuthState
import com.zalderia.ui.auth.OAuthActivity
import com.zalderia.ui.base.viewmodel.BaseViewModel

internal class AuthStartFragment :
        AuthBaseFragment(R.layout.fragment_auth_start) {

    override val viewModel: AuthStartViewModel by viewModels()
    override val baseViewModel: BaseViewModel get() = this.viewModel
    override val container: ViewGroup get() = binding.container

    private val binding: FragmentAuthStartBinding by viewBinding { fragment: Fragment ->
        FragmentAuthStartBinding.bind(fragment.requireView())
    }

    // ------------------------------------------------------------------------
    // Setup — listeners, toolbar
    // ------------------------------------------------------------------------

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.fakeToolbar, showBackButton = false)
    }

    override fun setupListeners() {
        binding.inputTextPhone.enablePhoneNumberMask()
        applyAgreeLinks(binding.textRegistrationAgree)

        // Loading is switched on before the call. The raw masked text is passed unchanged together
        // with the checkbox state.
        binding.buttonSendPhone.setOnClickListener {
            setLoading(true)
            viewModel.savePhoneNumber(
                binding.checkboxRegistrationAgree.isChecked,
                binding.inputTextPhone.text.toString(),
            )
        }

        binding.imageAuthFb.setOnClickListener {
            startOAuth(SocialNetwork.FACEBOOK)
        }
        binding.imageAuthVk.setOnClickListener {
            startOAuth(SocialNetwork.VK)
        }
    }

    // ------------------------------------------------------------------------
    // State binding
    // ------------------------------------------------------------------------

    override fun setLoading(isLoading: Boolean) {
        binding.authStartProgressBar.isVisible = isLoading
        // The button is hidden for as long as the progress bar shows, so the number cannot be sent
        // again in the meantime.
        binding.buttonSendPhone.isGone = isLoading
    }

    override fun handleStatus(status: AuthState?) {
        super.handleStatus(status)
        Log.d("AuthStartFragment", "observe status, $status")
        // The view model's init posts this when the session is already authorized, so such a user
        // skips phone entry and goes straight to registration.
        if (status == AuthStartViewModel.RedirectEvent.REDIRECT_TO_PROFILE) {
            navigateToDirection(AuthStartFragmentDirections.Companion.actionToRegistration())
        }
    }

    override fun onUserLoaded(user: User) {
        // An empty stored number leaves the field as it is. Otherwise the field is filled with the
        // value returned by extractTenDigits.
        if (user.phoneNumber.isNotEmpty()) {
            binding.inputTextPhone.setText(user.phoneNumber.extractTenDigits())
        }
    }

    // ------------------------------------------------------------------------
    // Navigation
    // ------------------------------------------------------------------------

    override fun onAuthSuccess() {
        navigateToDirection(AuthStartFragmentDirections.Companion.actionToCheckCode())
    }

    // ------------------------------------------------------------------------
    // Social auth / OAuth
    // ------------------------------------------------------------------------

    /** Starts OAuth flow. */
    private fun startOAuth(network: SocialNetwork) {
        Log.d(CLASS_TAG, "startOAuth")
        val intent =
                Intent(context, OAuthActivity::class.java).apply {
                    // The chosen network is passed under the IntentNetwork key.
                    putExtra(IntentNetwork, network)
                }
        // IntentReqCode is what lets onActivityResult recognise this launch's result.
        startActivityForResult(intent, IntentReqCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.d(CLASS_TAG, "onActivityResult, request: $requestCode, result: $resultCode")
        // Results with any other request code are ignored, and so are results that are not
        // RESULT_OK, which leaves the user on this screen.
        if (requestCode == IntentReqCode) {
            if (resultCode == Activity.RESULT_OK) {
                val resultData: SocialInfo =
                        data?.extras?.getParcelable(SocialIntentKey) ?: SocialInfo()
                Log.d(CLASS_TAG, "onActivityResult, socialInfo: $resultData")
                viewModel.saveUserWithSocialInfo(resultData)

                navigateToDirection(AuthStartFragmentDirections.Companion.actionToSocialNetworks())
            }
        }
    }

    companion object {
        private const val IntentReqCode = 101
        private const val IntentNetwork = "intentNetwork"
        private const val SocialIntentKey = "SocialResponse"
        private val CLASS_TAG = AuthStartFragment::class.java.simpleName
    }
}
