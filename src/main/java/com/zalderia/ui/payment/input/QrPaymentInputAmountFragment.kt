/*
 * Shows a screen where the user enters an amount to pay at a payment point, then hands that amount
 * on to the to-pay screen. The view model is built from the navigation arguments. Observers on its
 * registration state, place info, balance and amount drive the loader, the address and bonus
 * labels, the bonus widget and whether the pay button is enabled. When registration succeeds, the
 * fragment calls loadData, and place-info success hides the loader through onInitialize. Typed
 * text goes to the view model through a TextWatcher, and the pay button reads the point, amount
 * and info back to build a deep link.
 */
package com.zalderia.ui.payment.input

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowInsets
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.MainNavDirections
import com.zalderia.camera.TypedBaseFragment as BaseFragment2
import com.zalderia.databinding.FragmentQrPaymentInputAmountBinding
import com.zalderia.myautoservice.R
import com.zalderia.staff.domain.qrpayment.QrPaymentBalance
import com.zalderia.ui.payment.topay.QrPaymentToPayFragment
import com.zalderia.app.AppUriBuilder
import com.zalderia.extensions.applyInsets
import com.zalderia.extensions.gone as hide
import com.zalderia.extensions.actionLogin as setLoginText
import com.zalderia.extensions.visible as show

class QrPaymentInputAmountFragment :
    BaseFragment2<QrPaymentInputAmountViewModel>(R.layout.fragment_qr_payment_input_amount) {

    private val binding by viewBinding(FragmentQrPaymentInputAmountBinding::bind)

    private val navArgs: QrPaymentInputAmountFragmentArgs by navArgs()

    /**
     * A null point argument becomes an empty string, so the factory never receives a null point.
     */
    override val baseViewModel: QrPaymentInputAmountViewModel by viewModels {
        QrPaymentInputAmountViewModelFactory(
            navArgs.point ?: "",
            navArgs.additionalInfo
        )
    }

    override fun setupViews() {
        val viewModel = baseViewModel
        with(viewModel) {
            // On success this calls loadData, so data loading follows the registration result; a
            // loading state shows the loader, and errors go to handleCustomException.
            getRegistrationState().observe(viewLifecycleOwner) {
                updateUi(
                    loadableResult = it,
                    loadingAction = { enableLoader() },
                    successAction = { this.loadData() },
                    errorAction = { th -> handleCustomException(th) }
                )
            }
            // onInitialize runs on every success, even when placeInfo is null, so the loader is
            // hidden even if nothing was bound.
            getPlaceInfo().observe(viewLifecycleOwner) {
                updateUi(
                    loadableResult = it,
                    loadingAction = { enableLoader() },
                    successAction = { placeInfo ->
                        if (placeInfo != null) {
                            val title = placeInfo.title
                            val street = placeInfo.address?.street
                            val houseNumber = placeInfo.address?.house

                            bindAddress(title, street, houseNumber)
                            bindBonus(placeInfo.currentBonus)
                        }
                        onInitialize()
                    },
                    errorAction = { th -> handleCustomException(th) }
                )
            }

            // There is no loadingAction here, so loading the balance never shows the loader.
            getBalance().observe(viewLifecycleOwner) {
                updateUi(
                    loadableResult = it,
                    successAction = { balance -> bindBalance(balance) },
                    errorAction = { th -> handleCustomException(th) }
                )
            }

            // The button is enabled only for a non-null, non-empty amount: "" disables it, while
            // "0" enables it.
            getAmount().observe(viewLifecycleOwner) {
                binding.btnToPayInputAmount.isEnabled = it.isNullOrEmpty().not()
            }
        }
    }

    override fun setupListeners() {
        binding.root.setOnApplyWindowInsetsListener(InsetsListener)
        setClickToHideKeyboard(binding.containerContent)
        focusAndShowKeyboard(binding.amountTextInputQrScanner)

        // Logged-out users get a login prompt whose click opens the unregistered-user screen; for
        // logged-in users the prompt and the dotted delimiter are both hidden.
        if (!baseViewModel.isLoggedIn2()) {
            binding.extraInfoLoginInputAmount.setLoginText(
                textId = R.string.qr_input_amount_login_without_bonuses
            ) { navigateToDirection(MainNavDirections.actionGlobalUserUnregistered()) }

        } else {
            binding.extraInfoLoginInputAmount.hide()
            binding.dottedDelimit.hide()
        }

        binding.refreshContainer.setOnRefreshListener {
            baseViewModel.loadData()
            // Hide the refresh indicator after a short delay; the layout is held here, as the
            // binding is gone once the user has left the screen.
            val refreshContainer = binding.refreshContainer
            // The indicator is cleared after 1000 ms whether or not loading has finished;
            // stopRefreshing may clear it sooner.
            Handler(Looper.getMainLooper()).postDelayed({
                refreshContainer.isRefreshing = false
            }, 1000)
        }

        binding.btnToPayInputAmount.setOnClickListener {
            debounceClick {}
            val point = baseViewModel.getPoint()
            val amount = baseViewModel.getAmount().value
            val info = baseViewModel.getAdditionalInfo()
            // Point, amount and info go under the keys "p", "s" and "i", and any null value
            // becomes an empty string.
            AppUriBuilder.buildAppUri(QrPaymentToPayFragment::class, "p" to point.orEmpty(), "s" to amount.orEmpty(), "i" to info.orEmpty()).also {
                navigateToDeepLink(it)
            }
        }

        binding.amountTextInputQrScanner.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Each edit sends the whole text to the view model, which updates the amount that
                // the getAmount observer uses to toggle the pay button.
                baseViewModel.setAmount(s.toString())
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        })
    }

    /**
     * Runs the base behaviour and also clears the swipe-refresh indicator.
     */
    override fun stopRefreshing() {
        super.stopRefreshing()
        binding.refreshContainer.isRefreshing = false
    }

    protected fun enableLoader() {
        binding.loader.show()
    }

    override fun onInitialize() {
        binding.loader.hide()
    }

    /**
     * The widget gets the balances first, because the prompt text depends on hasBalance
     * afterwards; if a balance exists, the prompt switches to the qr_payment_login text with the
     * same navigation.
     */
    private fun bindBalance(balances: List<QrPaymentBalance>?) {
        with(binding) {
            widgetBonuses.updateBalances(balances)

            if (widgetBonuses.hasBalance()) {
                extraInfoLoginInputAmount.setLoginText(R.string.qr_payment_login) {
                    navigateToDirection(MainNavDirections.actionGlobalUserUnregistered())
                }
            }
        }
    }

    /**
     * Null or empty bonuses hide the label; otherwise the bonus is formatted into the
     * collect-bonuses string and the label is shown.
     */
    private fun bindBonus(bonus: String?) {
        if (bonus.isNullOrEmpty().not()) {
            binding.extraInfoInputAmountQrScanner.apply {
                text = getString(R.string.qr_scanner_collect_bonuses, bonus)
                show()
            }
        } else {
            binding.extraInfoInputAmountQrScanner.hide()
        }
    }

    private fun bindAddress(title: String?, street: String?, houseNumber: String?) {
        binding.pointNameInputAmountQrScanner.text = title
        // Street and house are joined with ", ", e.g. "Main" and "5" give "Main, 5". A missing one
        // is left out.
        binding.addressInputAmountQrScanner.text =
            getString(R.string.form_address, arrayOf(street, houseNumber).filterNotNull().joinToString(", "))
    }

    /**
     * Pads the root view at the bottom by the system bar inset and sets the top padding to 0, then
     * returns the same insets it received.
     */
    private object InsetsListener : View.OnApplyWindowInsetsListener {

        override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
            val bottomPadding = when {
                // API 30 and above reads the systemBars inset type; older versions fall back to
                // systemWindowInsetBottom.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ->
                    insets.getInsets(WindowInsets.Type.systemBars()).bottom
                else -> insets.systemWindowInsetBottom
            }
            v.applyInsets(top = 0, bottom = bottomPadding)
            return insets
        }
    }
}
