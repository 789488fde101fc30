/*
 * Collects registration profile data, validates it and asks AuthRegistrationProfileViewModel to
 * create a card from it. When the view is created, the view model loads extra profile fields,
 * which are rendered into an ExtraFieldsLayout tied to the current view. The card and operation
 * number inputs are enabled only when the hasCard argument is true. On send, validateForm checks
 * every container and the extra fields, then a User plus the entered extra data goes to
 * createCard. The card LiveData drives progress and, on a non-null card, leaves the auth flow with
 * a main reload, while progress changes reach the parent registration fragment's loader.
 */
package com.zalderia.ui.auth.registration

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStore
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.app.BookingDates
import com.zalderia.app.EmailValidator
import com.zalderia.app.ExtraFieldsLayout
import com.zalderia.extensions.enableCardMask
import com.zalderia.extensions.enablePhoneNumberMask
import com.zalderia.extensions.setTextIfNotEmpty
import com.zalderia.extensions.setViewsEnabled
import com.zalderia.app.pickPhoneNumber as extractTenDigits
import com.zalderia.dialogs.showPopupFromResources
import com.zalderia.app.showSingleActionDialog as showSingleActionFragmentDialogWithDefaults
import com.zalderia.databinding.FragmentAuthRegistrationProfileBinding
import com.zalderia.myautoservice.R
import com.zalderia.staff.domain.Card
import com.zalderia.staff.models.Loadable
import com.zalderia.staff.room.tables.User
import com.zalderia.staff.utils.TextUtils2
import com.zalderia.ui.auth.AuthBaseFragment
import com.zalderia.ui.auth.AuthBaseViewModel

class AuthRegistrationProfileFragment :
    AuthBaseFragment(R.layout.fragment_auth_registration_profile) {

    /**
     * Accepts only non-null input that TextUtils2.isCardNumber approves; setupListeners attaches
     * it to the card number container.
     */
    object PhoneValidator {
        fun isValidPhone(input: String?): Boolean = input != null && TextUtils2.isCardNumber(input)
    }

    /**
     * Accepts only non-null input that TextUtils2.isOperationNumber approves; setupListeners
     * attaches it to the operation number container.
     */
    object CardNumberValidator {
        fun isValidCardNumber(input: String?): Boolean = input != null && TextUtils2.isOperationNumber(input)
    }

    object NameNotEmptyValidator {
        fun isNotEmpty(value: String?) = !value.isNullOrEmpty()
    }

    object SurnameNotEmptyValidator {
        fun isNotEmpty(value: String?) = !value.isNullOrEmpty()
    }

    object InputFormatValidator {
        /**
         * A new EmailValidator is created on each call; this predicate guards the email container.
         */
        fun isValidInput(value: String?): Boolean = EmailValidator().isValid(value)
    }

    object FilledFieldValidator {
        fun isNotEmpty(value: String?) = !value.isNullOrEmpty()
    }


    companion object {
        /**
         * Bundle key under which newInstance stores the flag that hasCard reads back.
         */
        private const val ARG_HAS_CARD = "has_card"

        fun newInstance(hasCard: Boolean): AuthRegistrationProfileFragment {
            val fragment = AuthRegistrationProfileFragment()
            val args = Bundle().apply {
                putBoolean(ARG_HAS_CARD, hasCard)
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The store comes from this fragment itself through FragmentProvider and
     * ViewModelStoreProvider, so the view model is scoped to this fragment; the null factory
     * producer keeps the default factory.
     */
    override val viewModel by createViewModelLazy(
        AuthRegistrationProfileViewModel::class,
        ViewModelStoreProvider(FragmentProvider(this)),
        null,
    )
    override val baseViewModel: AuthBaseViewModel
        get() = viewModel

    private val binding by viewBinding(ProfileBindingFactory())

    /**
     * Container that the cached layout was built for, compared by identity in extraFieldsAdapter.
     */
    private var extraFieldsAdapterView: View? = null
    private var extraFieldsAdapterInstance: ExtraFieldsLayout? = null

    /**
     * Reads binding, so it must not be touched before the view exists; each new view gets its own
     * layout.
     */
    private val extraFieldsAdapter: ExtraFieldsLayout
        get() {
            val container = binding.extraFieldsContainer
            val current = extraFieldsAdapterInstance
            // Reuse only when the cache wraps this exact container; after the view is recreated
            // the identity check fails and a new layout replaces both cached fields.
            if (current != null && extraFieldsAdapterView === container) return current
            return ExtraFieldsLayout(container).also {
                extraFieldsAdapterInstance = it
                extraFieldsAdapterView = container
            }
        }

    /**
     * False when the fragment has no arguments or the flag was never stored; read once, then kept
     * for the fragment's life.
     */
    private val hasCard by lazy {
        arguments?.getBoolean(ARG_HAS_CARD) == true
    }

    /**
     * Binds to the already inflated root; requireView throws if this runs before the view exists
     * or after it is destroyed.
     */
    private class ProfileBindingFactory : (Fragment) -> FragmentAuthRegistrationProfileBinding {
        override fun invoke(fragment: Fragment): FragmentAuthRegistrationProfileBinding {
            return FragmentAuthRegistrationProfileBinding.bind(fragment.requireView())
        }
    }

    override val container: ViewGroup get() = binding.container

    override fun onPause() {
        super.onPause()
        resetClickLock()
    }

    override fun setLoading(isLoading: Boolean) {
        // The loader lives in the parent AuthRegistrationFragment; with no parent the safe call
        // skips it.
        val authFragment = parentFragment as AuthRegistrationFragment?
        authFragment?.showLoader(isLoading)
    }

    /**
     * Reached from CardLoadableObserver once a non-null card arrives.
     */
    override fun onAuthSuccess() {
        exitAuthFlow(reloadMain = true)
    }

    override fun onUserLoaded(user: User) {
        with(binding) {
            profileNameText.setTextIfNotEmpty(user.firstName)
            profileSurnameText.setTextIfNotEmpty(user.surName)
            // The stored phone number goes through extractTenDigits before it reaches the phone
            // input, which setupListeners gives a phone mask.
            profilePhoneText.setTextIfNotEmpty(user.phoneNumber.extractTenDigits())
            profileBirthdayText.setTextIfNotEmpty(user.birthday)
            profileEmailText.setTextIfNotEmpty(user.email)
        }
    }

    override fun onResume() {
        super.onResume()
        resetClickLock()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        Log.d("AuthRegistrationPrFrag", "onViewCreated")
        // Starts the extra-fields load whose result setupViews observes.
        viewModel.loadProfileExtraFields()

        val cardPresent = hasCard


        // The card and operation number inputs follow hasCard, matching validateForm, which skips
        // those two checks when the flag is false.
        setViewsEnabled(
            cardPresent,
            binding.cardNumberContainer,
            binding.operationNumberContainer,
        )
    }

    /**
     * A null value, meaning nothing has been posted yet, counts as not processing.
     */
    public fun isProcessing(): Boolean = viewModel.getProgressLiveData().value == true


    override fun setupViews() {
        super.setupViews()

        // Null field lists are ignored; each successful result is populated into the layout cached
        // for the current view.
        viewModel.getProfileExtraFieldsLiveData().observe(viewLifecycleOwner) { loadable ->
            updateUi(
                loadableResult = loadable,
                successAction = { fields ->
                    if (fields != null) {
                        val context = requireContext()
                        extraFieldsAdapter.populate(context, fields, emptyList())
                    }
                },
                errorAction = ExtraFieldErrorLogger::logError,
            )
        }

        // The card creation result drives progress and the exit from the auth flow.
        viewModel.getCardLiveData().observe(
            viewLifecycleOwner,
            CardLoadableObserver(viewModel, this)
        )

        // Every progress change is forwarded to the parent loader through setLoading.
        viewModel.getProgressLiveData().observe(viewLifecycleOwner) { isLoading -> setLoading(isLoading) }
    }

    override fun setupListeners() {


        binding.profilePhoneText.enablePhoneNumberMask()
        binding.profileBirthdayText.setOnClickListener(BirthdayClickListener(binding, this))

        binding.profileSendButton.setOnClickListener(SendProfileClickListener(binding, this))

        binding.profileCardNumberText.enableCardMask()

        // The icon opens a popup explaining where to find the operation number.
        binding.operationNumberContainer.setOnIconClickListener {
            showPopupFromResources(
                headerRes = R.string.message_where_to_get_operation_number,
                iconRes = R.drawable.image_rnn_example,
                tintRes = R.color.rnn_popup_background
            )
        }

        // Each container gets its predicate here; validateForm later asks the containers for
        // isValid.
        binding.cardNumberContainer.setHintsAndErrorsListener(
            PhoneValidator::isValidPhone        )
        binding.operationNumberContainer.setHintsAndErrorsListener(
            CardNumberValidator::isValidCardNumber        )
        binding.nameContainer.setHintsAndErrorsListener(NameNotEmptyValidator::isNotEmpty)
        binding.surnameContainer.setHintsAndErrorsListener(SurnameNotEmptyValidator::isNotEmpty)
        binding.emailContainer.setHintsAndErrorsListener(InputFormatValidator::isValidInput)
        binding.birthdayContainer.setHintsAndErrorsListener(FilledFieldValidator::isNotEmpty)
    }

    /**
     * All checks run before any branch, and missing required data wins over format errors: an
     * empty name plus a bad email shows error_field_not_filled, while an otherwise complete form
     * with only a bad email shows error_field_not_correct. Card and operation number count as
     * valid when hasCard is false. It returns true only when every check passes; otherwise it
     * shows one dialog and returns false.
     */
    private fun validateForm(): Boolean {
        val isNameValid = binding.nameContainer.isValid()
        val isSurnameValid = binding.surnameContainer.isValid()
        val isBirthdayValid = binding.birthdayContainer.isValid()
        val isCardNumberValid = if (hasCard) binding.cardNumberContainer.isValid() else true
        val isOperationNumberValid = if (hasCard) binding.operationNumberContainer.isValid() else true
        val isEmailValid = binding.emailContainer.isValid()
        val isExtraFieldsValid = extraFieldsAdapter.isComplete()

        if (isNameValid && isSurnameValid && isBirthdayValid && isExtraFieldsValid) {
            if (isCardNumberValid && isOperationNumberValid && isEmailValid) {
                return true
            } else {
                showSingleActionFragmentDialogWithDefaults(
                    messageRes = R.string.error_field_not_correct
                )
            }
        } else {
            showSingleActionFragmentDialogWithDefaults(messageRes = R.string.error_field_not_filled)
        }
        return false
    }

    /**
     * Supplies this fragment as the owner whose viewModelStore backs the view model.
     */
    class FragmentProvider(
        private val fragment: Fragment,
    ) : () -> Fragment {

        override fun invoke(): Fragment {
            return fragment
        }
    }

    class ViewModelStoreProvider(
        private val ownerProducer: () -> Fragment,
    ) : () -> ViewModelStore {

        override fun invoke(): ViewModelStore {
            return ownerProducer().viewModelStore
        }
    }

    /**
     * Maps card states to progress: loading sets it true, while success and error set it false. A
     * success carrying a null card only clears progress, and errors go to handleCustomException.
     */
    class CardLoadableObserver(
        private val viewModel: AuthRegistrationProfileViewModel,
        private val fragment: AuthRegistrationProfileFragment
    ) : Observer<Loadable<Card>> {

        override fun onChanged(value: Loadable<Card>) {
            fragment.updateUi(
                loadableResult = value,
                loadingAction = {
                    viewModel.setProgress(true)
                },
                successAction = { card ->
                    viewModel.setProgress(false)
                    if (card != null) {
                        fragment.onAuthSuccess()
                    }
                },
                errorAction = { error ->
                    viewModel.setProgress(false)
                    fragment.handleCustomException(error)
                }
            )
        }
    }

    class BirthdayClickListener(
        private val binding: FragmentAuthRegistrationProfileBinding,
        private val fragment: AuthRegistrationProfileFragment,
    ) : View.OnClickListener {

        /**
         * Opens the registration date picker on the child fragment manager, with
         * profileBirthdayText as its target.
         */
        override fun onClick(v: View?) {
            val fragmentManager = fragment.childFragmentManager
            BookingDates.showRegistrationDatePicker(fragmentManager, binding.profileBirthdayText)
        }
    }

    class SendProfileClickListener(
        private val binding: FragmentAuthRegistrationProfileBinding,
        private val fragment: AuthRegistrationProfileFragment,
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            Log.d("AuthRegistrationPrFrag", "initView, tap send_profile button")


            // The User is built from the raw text of every input, including the card and operation
            // number fields even when hasCard is false and they are disabled; extra data comes
            // from the layout cached for the current view.
            if (fragment.validateForm()) {
                fragment.viewModel.createCard(
                    User(
                        firstName = binding.profileNameText.text.toString(),
                        surName = binding.profileSurnameText.text.toString(),
                        phoneNumber = binding.profilePhoneText.text.toString(),
                        birthday = binding.profileBirthdayText.text.toString(),
                        email = binding.profileEmailText.text.toString(),
                        plasticCardNumber = binding.profileCardNumberText.text.toString(),
                        rrn = binding.profileOperationNumberText.text.toString(),
                    ),
                    fragment.extraFieldsAdapter.getEnteredData()
                )
            } else {
                // validateForm has already shown its dialog by this point; the root scrolls back
                // to the top.
                fragment.binding.root.scrollTo(0, 0)
            }
        }
    }
}
