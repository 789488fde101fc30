/*
 * Shows the outcome of a QR payment: a pending state with a cheque when a cash payment still has
 * an amount left to pay, otherwise a paid state with an optional form for sending the cheque by
 * email. Navigation arguments supply the cash flag, the operation, the confirmation code and the
 * cheque URL. The view model supplies the bonus card, the typed email and the send result as
 * observed data. setupViews wires those observers, and setupListeners picks the state and wires
 * the clicks. The window's soft input mode is switched to pan while the view exists and is put
 * back in onDestroyView.
 */
package com.zalderia.ui.payment.operation

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.MainNavDirections
import com.zalderia.RegistrationStore
import com.zalderia.app.EmailValidator
import com.zalderia.app.showSingleActionDialog as showSingleActionTextDialog
import com.zalderia.app.toDateStringOrNull
import com.zalderia.app.toTimeStringOrNull
import com.zalderia.databinding.FragmentQrPaymentOperationInfoBinding
import com.zalderia.camera.BaseFragment2
import com.zalderia.extensions.ViewUtils
import com.zalderia.extensions.dpToPxRounded
import com.zalderia.extensions.actionLogin as setLoginText
import com.zalderia.myautoservice.R
import com.zalderia.ui.payment.topay.QrPaymentOperation
import java.util.Date

class QrPaymentOperationFragment :
        BaseFragment2(R.layout.fragment_qr_payment_operation_info) {

    override val viewModel: QrPaymentOperationViewModel by viewModels()
    private val binding: FragmentQrPaymentOperationInfoBinding by viewBinding(FragmentQrPaymentOperationInfoBinding::bind)
    private val args: QrPaymentOperationFragmentArgs by navArgs()

    override val baseViewModel: QrPaymentOperationViewModel get() = viewModel

    /**
     * These values are read from the navigation arguments on first access and then kept for the
     * life of the fragment instance.
     */
    private val pendingPaymentFlag: Boolean by lazy { args.isCash }
    private val operation: QrPaymentOperation? by lazy { args.operation }
    private val operationCode: Int by lazy { args.confirmationCode }
    /**
     * Despite its name, this holds the cheque URL: it is opened by the open-cheque button, and
     * whether it is empty decides which controls the paid state shows.
     */
    private val email: String? by lazy { args.chequeUrl }
    /**
     * This stays null if there was no activity in onViewCreated, and in that case onDestroyView
     * skips the restore.
     */
    private var savedSoftInputMode: Int? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Remember the current mode so it can be restored in onDestroyView
        savedSoftInputMode = activity?.window?.attributes?.softInputMode
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }
    override fun onInitialize() {
        ViewUtils.hide(binding.loader)
    }

    override fun setupViews() {
        baseViewModel.loadBonusCard()
        // validateEmail also sets or clears the error on the input layout, so each new email value
        // both updates the error text and enables or disables the send button.
        baseViewModel.getEmail().observe(viewLifecycleOwner) { email ->
            binding.layoutSendCheque.sendCheque.isEnabled = validateEmail(email)
        }
        // On success the field is filled from the bonus card only when it is empty, so text the
        // user already typed is not overwritten. On error the temporary registration email goes
        // only to setEmail, and the text field itself is left as it is.
        baseViewModel.getBonusCard().observe(viewLifecycleOwner) { result ->
            updateUi(result,
                    successAction = { bonusCard ->
                        if (binding.layoutSendCheque.emailTextInputQrPayment.text.isNullOrEmpty())
                            binding.layoutSendCheque.emailTextInputQrPayment.setText(bonusCard?.email)
                        baseViewModel.prefillEmail(bonusCard)
                    },
                    errorAction = {
                        if (RegistrationStore.hasTemporaryEmail()) {
                            baseViewModel.setEmail(RegistrationStore.getTemporaryEmail())
                        }
                    }
            )
        }
        // Loading shows the loader. Success hides it again through onInitialize and then shows the
        // sent dialog. Errors go to handleCustomException.
        baseViewModel.getDraftEmail().observe(viewLifecycleOwner) { result ->
            updateUi(result,
                    ::enableLoader,
                    { _ ->
                        onInitialize()
                        showSingleActionTextDialog(
                                getString(R.string.cheque_sent),
                                getString(R.string.email_will_send)
                        )
                    },
                    { customException ->
                        handleCustomException(customException)
                    }
            )
        }
    }

    override fun setupListeners() {
        setClickToHideKeyboard(binding.containerContent)
        binding.extraInfoBonuses.isVisible = !RegistrationStore.hasRegistrationPhone()
        // Only a cash payment with money still owed shows the pending state. For example, isCash
        // with leftToPay 150.0 gives pending; leftToPay 0.0, a null operation, or isCash false all
        // give paid.
        when {
            pendingPaymentFlag -> when {
                (operation?.leftToPay ?: 0.0) != 0.0 -> showPendingState()
                else -> showPaidState()
            }

            else -> showPaidState()
        }
        // This keeps the close button 16dp below the top system inset. The insets are returned
        // unconsumed so that other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            ViewUtils.updateMargins(
                    binding.closeImageQrScanner,
                    top = dpToPxRounded(16).toInt() + insets.systemWindowInsetTop
            )
            insets
        }
        binding.closeImageQrScanner.setOnClickListener {
            navigateToDirection(
                    QrPaymentOperationFragmentDirections
                            .actionQrPaymentOperationToMain()
            )
        }
        binding.layoutSendCheque.openChequeButton.setOnClickListener {
            // A null URL is passed as an empty string.
            openUrl(email.orEmpty())
        }
        binding.layoutSendCheque.sendCheque.setOnClickListener {
            baseViewModel.sendEmail(operation?.operationCode.toString())
        }
        binding.layoutSendCheque.emailTextInputQrPayment.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Every edit pushes the whole text to the view model, which feeds the getEmail
                // observer and so re-validates the email and updates the send button.
                baseViewModel.setEmail(s.toString())
            }
        })
        binding.btnAuth.setOnClickListener {
            navigateToDirection(MainNavDirections.actionGlobalUserUnregistered())
        }
        binding.btnBottomAuth.setOnClickListener {
            navigateToDirection(MainNavDirections.actionGlobalUserUnregistered())
        }
        // All three auth entries lead to the same unregistered-user destination.
        binding.extraInfoBonuses.setLoginText(
                R.string.qr_payment_operation_login_without_bonuses
        ) {
            navigateToDirection(MainNavDirections.actionGlobalUserUnregistered())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        resetObservers()
        // This restores whatever mode the window had before this view changed it to pan.
        savedSoftInputMode?.let { mode ->
            activity?.window?.setSoftInputMode(mode)
        }
    }

    /** Removes this view's observers of the screen's data before the view goes. */
    private fun resetObservers() {
        baseViewModel.getEmail().removeObservers(viewLifecycleOwner)
        baseViewModel.getBonusCard().removeObservers(viewLifecycleOwner)
        baseViewModel.getDraftEmail().removeObservers(viewLifecycleOwner)
    }

    /**
     * This is passed as the loading callback for the draft-email result. The loader is hidden
     * again by onInitialize.
     */
    protected fun enableLoader() {
        ViewUtils.show(binding.loader)
    }

    private fun updateChequeDetails() {
        binding.cheque.setHeaderAndAddress(
                headerText = operation?.placeTitle,
                address = operation?.placeAddress
        )

        operation?.let { operation ->
            val date = Date()
            binding.cheque.setContent(
                    operation = operation.copy(
                            date = date.toDateStringOrNull(),
                            time = date.toTimeStringOrNull()
                    )
            )
        }
    }

    private fun showPendingState() {
        ViewUtils.show(binding.cheque)
        binding.icSuccessOperation.setImageResource(R.drawable.ic_info)
        binding.textTitleSuccessOperation.text = getString(R.string.awaiting_payment_checkout)
        // The code shown here comes from the confirmationCode argument, while sending the cheque
        // uses the operation's own operationCode.
        binding.textCodeSuccessOperation.text = getString(R.string.operation_code, operationCode)
        binding.btnBottomAuth.isVisible = !RegistrationStore.hasRegistrationPhone()
        updateChequeDetails()
    }

    private fun showPaidState() {
        ViewUtils.hide(binding.cheque)
        binding.icSuccessOperation.setImageResource(R.drawable.ic_check_white_background_green_53)
        binding.textTitleSuccessOperation.text = getString(R.string.payment_was_successful)
        binding.textCodeSuccessOperation.text = getString(R.string.operation_code, operationCode)
        // This is true when the cheque URL is null or empty. In that case the send layout is
        // hidden and only the bottom auth button can show, so at most one auth button is visible.
        // Both are hidden once a registration phone exists.
        val emailSeller = email.isNullOrEmpty()
        binding.layoutSendCheque.root.isVisible = !emailSeller
        binding.btnAuth.isVisible = !emailSeller && !RegistrationStore.hasRegistrationPhone()
        binding.btnBottomAuth.isVisible = emailSeller && !RegistrationStore.hasRegistrationPhone()
    }

    private fun validateEmail(email: String): Boolean {
        val inputLayout = binding.layoutSendCheque.emailLayout
        // The empty check comes first, so an empty field shows the required-field error rather
        // than the format error. A new EmailValidator is created on every call.
        return when {
            email.isEmpty() -> {
                inputLayout.showError(
                        error = getString(R.string.error_hint_required_field),
                        focus = false
                )
                false
            }

            EmailValidator().isValid(email) -> {
                inputLayout.clearError()
                true
            }

            else -> {
                inputLayout.showError(
                        error = getString(R.string.error_input_email),
                        focus = false
                )
                false
            }
        }
    }
}
