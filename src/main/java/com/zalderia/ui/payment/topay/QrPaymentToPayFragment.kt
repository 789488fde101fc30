/*
 * Runs the screen for paying a QR operation. The view model is built from the navigation
 * arguments, and the fragment observes its LiveData streams: credentials, place, balances, cards,
 * draft, payment and completion. Control moves in this order: a successful credentials load starts
 * the draft and all other loads, and the draft becomes the operation shown in the cheque. The pay
 * button then calls executePayment. The payment response either navigates straight to the result
 * screen or opens a payment web view. When the web view's result comes back, completeOperation
 * runs, and its result navigates too. For Google Pay, the fragment registers itself with
 * MainActivity as the result listener before requesting payment and unregisters on detach.
 */
package com.zalderia.ui.payment.topay

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.MainNavDirections
import com.zalderia.RegistrationStore
import com.zalderia.app.EmailValidator
import com.zalderia.app.RemoteConfig
import com.zalderia.extensions.gone as hide
import com.zalderia.extensions.actionLogin as setLoginText
import com.zalderia.extensions.visible as show
import com.zalderia.extensions.toPriceString as toDotDecimal
import com.zalderia.camera.TypedPaymentFragment as BasePaymentFragment
import com.zalderia.databinding.FragmentQrPaymentToPayBinding
import com.zalderia.myautoservice.R
import com.zalderia.staff.domain.qrpayment.QrPaymentAccountType
import com.zalderia.staff.domain.qrpayment.QrPaymentBalance
import com.zalderia.staff.domain.qrpayment.QrPaymentType
import com.zalderia.ui.main.MainActivity
import com.zalderia.ui.payment.ActivityResultListener
import com.zalderia.ui.profile.bankcard.BankCardsAdapter

/**
 * Implements ActivityResultListener so that MainActivity can forward activity results here once
 * the Google Pay button has registered this fragment.
 */
class QrPaymentToPayFragment : BasePaymentFragment<QrPaymentToPayViewModel>(R.layout.fragment_qr_payment_to_pay),
    ActivityResultListener {

    private val binding by viewBinding(FragmentQrPaymentToPayBinding::bind)

    private val args by navArgs<QrPaymentToPayFragmentArgs>()

    override val baseViewModel by viewModels<QrPaymentToPayViewModel>(
        ownerProducer = { this },
        factoryProducer = { PayViewModelFactory(args.point, args.additionalInfo, args.sum?.toDoubleOrNull()) }
    )

    /**
     * Created lazily because requireContext only works once the fragment is attached. A card click
     * sends the card to selectCard, and the getSelectedCard observer then redraws the widget.
     */
    private val bankCardsAdapter by lazy {
        BankCardsAdapter(requireContext(), { card -> baseViewModel.selectCard(card) })
    }

    /**
     * Clears the listener so MainActivity stops forwarding results to a detached fragment. The as?
     * cast makes this do nothing under any other host activity.
     */
    override fun onDetach() {
        (requireActivity() as? MainActivity)?.setActivityResultListener(null)
        super.onDetach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops a pull-to-refresh spinner that may still be running when the view goes away.
        binding.refreshContainer.isRefreshing = false
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first callback reloads the cards, with a force flag, and sends them to the adapter.
        // The second passes the Google Pay token to executePayment.
        initGooglePay(
            { forceRefresh -> baseViewModel.refreshCards(forceRefresh, bankCardsAdapter::submitList) },
            { paymentToken -> baseViewModel.executePayment(paymentToken) }
        )
    }

    /**
     * The login link replaces the extra-info text only when the bonuses widget reports a balance.
     * Otherwise the text set in setupListeners stays.
     */
    private fun bindBalance(balances: List<QrPaymentBalance>?) {
        with(binding) {
            widgetBonuses.updateBalances(balances)
            if (widgetBonuses.hasBalance()) {
                extraInfoLoginToPay.setLoginText(R.string.qr_payment_login) {
                    navigateToDirection(MainNavDirections.actionGlobalUserUnregistered())
                }
            }
        }
    }

    /**
     * An empty email counts as valid and clears the error. Any other text is checked with
     * EmailValidator, and the result enables or disables the pay buttons.
     */
    private fun validateEmail(email: String): Boolean {
        with(binding.emailQrScanner) {
            return if (email.isEmpty()) {
                clearError()
                true
            } else {
                val validator = EmailValidator()
                if (!validator.isValid(email)) {
                    val errorMessage = getString(R.string.error_input_email)
                    showError(errorMessage, false)
                    false
                } else {
                    clearError()
                    true
                }
            }
        }
    }

    /**
     * Uses the selected card, falling back to the first active card from getCards. If no card is
     * active, null is passed to the adapter's icon and title lookups.
     */
    private fun bindSelectedCard() {

        (baseViewModel.getSelectedCard().value ?: baseViewModel.getCards().firstOrNull { it.isActive }).let { card ->
            binding.paymentsWidget.setTitleWithIcon(
                bankCardsAdapter.getPaymentIcon(card),
                bankCardsAdapter.getCardTitle(card)
            )

            // Exactly one pay button is visible: the Google Pay button only for a new Google Pay
            // card, the regular button in every other case, including null.
            if (card?.isNewGooglePay == true) {
                binding.btnPay.isVisible = false
                binding.btnGooglePay.isVisible = true
            } else {
                binding.btnPay.isVisible = true
                binding.btnGooglePay.isVisible = false
            }
        }
    }

    private fun showAmountLeft(amountLeft: Double?) {

        amountLeft?.let {
            binding.amountLeftToPay.text =
                getString(R.string.s_rouble_unit, it).toDotDecimal()
        }

        if (amountLeft == 0.0) binding.amountLeftToPay.hide() else binding.amountLeftToPay.show()
    }

    /**
     * Shown by the loading actions of the draft, payment and completion observers. onInitialize
     * below undoes it on success.
     */
    protected fun enableLoader() {
        binding.loader.show()
        binding.paymentsWidget.setInnerViewVisible()
    }

    override fun onInitialize() {
        binding.loader.hide()
        binding.paymentsWidget.setInnerViewVisible(false)
    }

    /**
     * Results come both from MainActivity's listener and from the fragment's own callback, and
     * both go through handleActivityResult.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        handleActivityResult(requestCode, resultCode, data)
    }

    private fun handleActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {

        // The call is passed on to the fragment's own onActivityResult before this screen handles
        // its own request code.
        super.onActivityResult(requestCode, resultCode, data)

        // 235 is the request code the payment web view is launched with
        when (requestCode) {
            // completeOperation's result arrives through the getCompletePayment observer, which
            // navigates to the result screen.
            235 ->
                baseViewModel.completeOperation()

        }
    }

    override fun setupViews() {
        with(baseViewModel) {

            // When payment is disabled, the stars option is unchecked and hidden and bonuses are
            // forced on with an empty subtext. When enabled, stars appear only if the remote
            // config has the module.
            getPaymentEnabled().observe(viewLifecycleOwner) { isPaymentEnabled ->

                if (isPaymentEnabled) {
                    if (!RemoteConfig.hasModule("starBonuses")) {
                        binding.toPayTypeStars.hide()
                    } else binding.toPayTypeStars.show()

                    binding.toPayTypeBonuses.setSubText(getString(R.string.parking_payment_method_bonuses_additional))
                } else {

                    binding.toPayTypeStars.isChecked = false
                    binding.toPayTypeStars.hide()

                    binding.toPayTypeBonuses.isChecked = true
                    binding.toPayTypeBonuses.setSubText("")
                }
            }

            // Each email change re-runs validation, so an invalid address disables both pay
            // buttons.
            getEmail().observe(viewLifecycleOwner) { mail ->
                binding.btnPay.isEnabled = validateEmail(mail)
                binding.btnGooglePay.isEnabled = validateEmail(mail)
            }

            // On success, the email field is filled only when the user has not typed anything yet.
            // On error, the temporary email from RegistrationStore is used if one exists.
            getCard().observe(viewLifecycleOwner) {
                updateUi(
                    it,
                    successAction = {
                        if (binding.emailTextInputQrScanner.text.isNullOrEmpty()) {
                            binding.emailTextInputQrScanner.setText(it?.email)
                        }

                        prefillEmail(it)
                    },
                    errorAction = {
                        RegistrationStore.run {
                            if (hasTemporaryEmail())
                                baseViewModel.setEmail(temporaryEmail)
                        }
                    }
                )
            }

            // Marking the accounts as requested opens the gate that the draft-requests observer
            // checks before reloading the draft.
            getCredentials().observe(viewLifecycleOwner) { credentialsLoadable ->
                updateUi(
                    credentialsLoadable,
                    successAction = {
                        setAccountsRequested(true)
                        loadDraft()
                        loadAll()
                    },
                    errorAction = {}
                )
            }

            // The place fills in the cheque header with its title and its street-and-house
            // address.
            getPlace().observe(viewLifecycleOwner) {
                updateUi(loadableResult = it,
                    loadingAction = {},
                    successAction = {
                        it?.let {
                            binding.cheque.setHeaderAndAddress(it.title, it.getAddressStreetAndHouse())
                        }
                    },
                    errorAction = {}
                )
            }

            getBalances().observe(viewLifecycleOwner) { balanceLoadable ->

                updateUi(
                    balanceLoadable,
                    successAction = ::bindBalance,
                    errorAction = ::handleCustomException
                )
            }


            // setupListeners sets the flag to false, so the first card emission after it gets
            // isRequestEmail true and sets the flag. Later emissions pass false. For example, the
            // first emission sees false, passes true and flips the flag, and the next one passes
            // false.
            getBankCards().observe(viewLifecycleOwner) {
                val isRequestEmail = !baseViewModel.isEmailRequired()

                if (isRequestEmail) {
                    baseViewModel.setEmailRequired(true)
                }

                updateCards(it, isRequestEmail, bankCardsAdapter::submitList)
            }

            // Each new selection redraws the card widget and the buttons, then updates the payment
            // type.
            getSelectedCard().observe(viewLifecycleOwner) {
                bindSelectedCard()
                updatePaymentType(it)
            }

            getDraftRequests().observe(viewLifecycleOwner) {
                // A draft request reloads the draft only after credentials have succeeded and
                // marked the accounts as requested.
                if (it != null && isAccountsRequested()) {
                    loadDraft()
                }
            }

            getDraft().observe(viewLifecycleOwner) {
                updateUi(it,
                    loadingAction = ::enableLoader,
                    successAction = { draftResponse ->
                        onInitialize()
                        draftResponse?.let {
                            // The operation is stored in the view model and read back from it, so
                            // the cheque and the amount left show what the view model holds.
                            baseViewModel.setOperation(createOperation(it))

                            baseViewModel.getOperation()?.let { operation ->
                                binding.cheque.setContent(operation)

                                showAmountLeft(operation.leftToPay)
                            }

                        }
                    },
                    errorAction = ::handleCustomException
                )
            }

            getPayment().observe(viewLifecycleOwner) { response ->

                updateUi(response,
                    loadingAction = ::enableLoader,
                    successAction = { paymentResponse ->
                        paymentResponse?.run {
                            onInitialize()
                            // A null or empty formUrl means no web step: the screen navigates
                            // straight to the result, with the in-retail-point flag, the
                            // operation, the confirmation code (0 when missing) and the cheque
                            // URL. Otherwise the web view opens under request code 235.
                            formUrl.let {
                                if (it.isNullOrEmpty())
                                    navigateToDirection(
                                        QrScannerToPayFragmentDirections.newAction(
                                            getPaymentType().value == QrPaymentType.IN_RETAIL_POINT,
                                            baseViewModel.getOperation(),
                                            confirmationCode ?: 0,
                                            chequeUrl
                                        )
                                    )
                                else
                                    launchPaymentWebView(
                                        235,
                                        getString(R.string.bill_payment),
                                        formUrl
                                    )

                            }
                        }
                    },
                    errorAction = ::handleCustomException
                )
            }

            // After the web step, the result screen is always opened with the retail-point flag
            // set to false.
            getCompletePayment().observe(viewLifecycleOwner) { response ->

                updateUi(response,
                    loadingAction = ::enableLoader,
                    successAction = {
                        navigateToDirection(
                            QrScannerToPayFragmentDirections.newAction(
                                false,
                                baseViewModel.getOperation(),
                                it?.confirmationCode ?: 0,
                                it?.chequeUrl
                            )
                        )
                    },
                    errorAction = ::handleCustomException
                )
            }
        }
    }

    override fun setupListeners() {
        // Resets the email-required flag so that the first card emission requests the email, as
        // described at the cards observer.
        baseViewModel.setEmailRequired(false)
        setClickToHideKeyboard(binding.containerContentQrToPay)
        // Logged-out users see no bonuses widget, only a login prompt. Logged-in users lose the
        // extra-info text until bindBalance finds a balance.
        if (!baseViewModel.isLoggedIn()) {
            binding.widgetBonuses.hide()

            binding.extraInfoLoginToPay.setLoginText(R.string.qr_input_to_pay_login_without_bonuses) {
                navigateToDirection(MainNavDirections.actionGlobalUserUnregistered())
            }
        } else binding.extraInfoLoginToPay.hide()

        // the delayed reset uses the binding of the view the listener was set on
        val screenBinding = binding
        binding.refreshContainer.setOnRefreshListener {
            baseViewModel.run {
                loadAll()
                // The spinner stops after 1000 ms whether or not loadAll has finished.
                Handler(Looper.getMainLooper()).postDelayed(
                    { screenBinding.refreshContainer.isRefreshing = false },
                    1000
                )
            }
        }

        // Every edit sends the text to the view model, which feeds the getEmail observer above.
        binding.emailTextInputQrScanner.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                baseViewModel.setEmail(s.toString())
            }
        })

        binding.btnPay.setOnClickListener {
            baseViewModel.run {
                validateEmail()
                executePayment()
            }
        }

        // The fragment registers itself before requestPayment so that the Google Pay result
        // reaches onActivityResult. onDetach clears the registration.
        binding.btnGooglePay.setOnClickListener {
            (requireActivity() as? MainActivity)?.setActivityResultListener(this)
            requestPayment()
        }

        if (!RemoteConfig.hasModule("starBonuses"))
            binding.toPayTypeStars.hide()

        // The switch is hidden, but its listener still maps left to payment enabled and right to
        // payment disabled.
        binding.toggleToPay.containerSwitch.hide()
        binding.toggleToPay.containerSwitch.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rdBtnLeft -> baseViewModel.setPaymentEnabled(true)
                R.id.rdBtnRight -> baseViewModel.setPaymentEnabled(false)
            }
        }

        // The bonuses option selects the GLOBAL account type and the stars option selects STAR.
        binding.radioGroupQrScanner.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.toPayTypeBonuses -> baseViewModel.setAccountType(QrPaymentAccountType.GLOBAL)
                R.id.toPayTypeStars -> baseViewModel.setAccountType(QrPaymentAccountType.STAR)
            }

        }

        // Connects the card list to the same adapter that receives card updates and handles
        // selection clicks.
        binding.paymentsWidget.setBankCardsAdapter(bankCardsAdapter)
    }
}
