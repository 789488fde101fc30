/*
 * Shows the user's name, surname, birth date and email read-only, next to a masked phone input and
 * an agreement checkbox. Continue shows the progress bar and passes the phone and checkbox state
 * to the view model. The base fragment's hooks fill the screen when the user loads and move on to
 * the code check screen on success.
 */
package com.zalderia.ui.auth.social

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels

import by.kirich1409.viewbindingdelegate.viewBinding

import com.zalderia.extensions.enablePhoneNumberMask
import com.zalderia.app.pickPhoneNumber as extractTenDigits
import com.zalderia.app.isPhoneMatches as isValidPhoneNumber
import com.zalderia.ui.base.viewmodel.BaseViewModel
import com.zalderia.databinding.FragmentAuthSocialNetworksBinding
import com.zalderia.myautoservice.R
import com.zalderia.staff.room.tables.User
import com.zalderia.ui.auth.AuthBaseFragment
import com.zalderia.ui.auth.AuthBaseViewModel

class AuthSocialNetworksFragment : AuthBaseFragment(R.layout.fragment_auth_social_networks) {
    private val binding by viewBinding(FragmentAuthSocialNetworksBinding::bind)

    override val viewModel: AuthBaseViewModel by viewModels()

    /**
     * The base class gets the same view model instance.
     */
    override val baseViewModel: BaseViewModel get() {
        return viewModel
    }

    override val container: ViewGroup get() {
        return binding.container
    }

    override fun setupListeners() {
        with(binding) {
            authSocialPhoneInput.enablePhoneNumberMask()
            authSocialLinkAgreement.applyAgreeLinks()
            authSocialButtonContinue.setOnClickListener {
                // Hiding the button while loading keeps it from being tapped again during the
                // save.
                setLoading(true)
                // The masked text goes on as typed, together with whether the agreement is
                // checked.
                viewModel.savePhoneNumber(authSocialCheckboxAgreement.isChecked, authSocialPhoneInput.text.toString())
            }
        }

    }

    override fun setLoading(isLoading: Boolean) {
        // The progress bar and the button swap visibility, so only one of them is shown.
        binding.authSocialProgressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.authSocialButtonContinue.visibility = if (isLoading) View.GONE else View.VISIBLE
    }

    override fun onUserLoaded(user: User) {
        with(binding) {
            // Only a number that passes the check is prefilled; otherwise the title and subtitle
            // change to ask for one.
            if (user.phoneNumber.isValidPhoneNumber()) {
                // The input gets the result of extractTenDigits, not the raw stored number.
                authSocialPhoneInput.setText(user.phoneNumber.extractTenDigits())
            } else {
                phoneTitle.setText(R.string.auth_social_empty_phone)
                authSocialPhoneSubtitle.visibility = View.VISIBLE
            }
            // Each profile row shows its user field, and only when that field is non-empty.
            authSocialDataName.text = user.firstName
            authSocialDataSurname.text = user.surName
            authSocialDataBirth.text = user.birthday
            authSocialDataEmail.text = user.email
            authSocialDataName.visibility =
                    if (user.firstName.isNotEmpty()) View.VISIBLE else View.GONE
            authSocialDataSurname.visibility =
                    if (user.surName.isNotEmpty()) View.VISIBLE else View.GONE
            authSocialDataBirth.visibility = if (user.birthday.isNotEmpty()) View.VISIBLE else View.GONE
            authSocialDataEmail.visibility = if (user.email.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun onAuthSuccess() {
        navigateToDirection(SocialNavigation.getNavigationAction())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // No back arrow is shown on this screen.
        setupToolbar(binding.fakeToolbar, showBack = false)
    }
}
