/*
 * Runs the SMS code check step of sign-in. Once the user is loaded, it requests a code, shows the
 * formatted phone number and runs a one-minute countdown that gives way to a resend button. A code
 * arrives either by typing, where PinTextWatcher submits once the pin is full, or from the SMS
 * user consent screen, whose result fills the same pin view and so takes the same submit path.
 * View-model states for the SMS request and the code check drive the countdown, progress bar and
 * error dialogs. A successful check leads to registration or out of the auth flow.
 */
package com.zalderia.ui.auth.checkcode

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.databinding.FragmentAuthCheckCodeBinding
import com.zalderia.app.showSingleActionDialog as showDialog
import com.zalderia.extensions.formatPhoneNumber
import com.zalderia.extras.sms.SmsRetrieverReceiver
import com.zalderia.myautoservice.R
import com.zalderia.ui.base.viewmodel.BaseViewModel
import com.zalderia.staff.room.tables.User
import com.zalderia.staff.utils.formatDuration
import com.zalderia.ui.auth.AuthBaseFragment
import com.zalderia.ui.auth.AuthState
import com.google.android.gms.auth.api.phone.SmsRetriever

class AuthCheckCodeFragment : AuthBaseFragment(R.layout.fragment_auth_check_code) {

    override val viewModel: AuthCheckCodeViewModel by viewModels()
    override val baseViewModel: BaseViewModel get() = viewModel

    private val binding: FragmentAuthCheckCodeBinding by viewBinding(FragmentAuthCheckCodeBinding::bind)

    /**
     * Built in onAttach, so the cancel calls in onResume, startResendTimer and onDestroyView
     * always find it set; each restart replaces it with a fresh instance.
     */
    private lateinit var timer: CountDownTimer
    private val smsReceiver = SmsRetrieverReceiver()

    override val container: ViewGroup get() = binding.container

    override fun setupViews() {
        super.setupViews()
        // A sent SMS resets the view model's cooldown and restarts the countdown; a failed send
        // shows the resend button at once so the user can retry.
        viewModel.getSmsState().observe(viewLifecycleOwner) {
            it.handleLoadable(onSuccess = {
                viewModel.resetSmsTimer()
                startResendTimer()
            }, onError = {
                showResendButton()
                this.showError(it)
            })
        }
        viewModel.getRegState().observe(viewLifecycleOwner){
            // Loading swaps the continue button for the progress bar; an error swaps them back
            // before the error is shown.
            it.handleLoadable(onLoading = { setLoading(true) }, onSuccess = {}, onError = {
                setLoading(false)
                showError(it)
            })
        }
    }

    override fun setupListeners() {
        binding.apply {
            pinViewCode.addTextChangedListener(PinTextWatcher(this))
            buttonContinue.setOnClickListener {
                Log.d("AuthCheckCodeFragment", "initViews, continue")
                // Sends the text as it stands; PinTextWatcher also reaches this click by itself
                // once every pin cell is filled.
                viewModel.sendRegCode(pinViewCode.text.toString())
                submitCode()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Result of the SMS user consent screen: take the 5-digit code from the message
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && intent != null) {
            intent.let {
                it.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)?.let { message ->
                    Regex("\\d{5}").find(message)?.let { match ->
                        binding.pinViewCode.setText(match.value)
                    }
                }
            }
        }
    }

    private fun startResendTimer() {
        binding.textRepeatCode.isVisible = true
        binding.buttonRepeatCode.isVisible = false
        // The old countdown is cancelled first, otherwise its onTick and onFinish would keep
        // changing the same views.
        timer.cancel()
        timer = createResendTimer()
        timer.start()
    }

    private fun showResendButton() {
        binding.textRepeatCode.isVisible = false
        binding.buttonRepeatCode.isVisible = true
        timer.cancel()
    }

    override fun setLoading(loading: Boolean) {
        binding.apply {
            authCheckProgressBar.isVisible = loading
            buttonContinue.isVisible = !loading
        }
    }

    override fun onAuthSuccess() {
        // With no card found the user goes on to registration; otherwise the auth flow ends.
        if (viewModel.isCardNotFound()) {
            navigateToDirection(CheckCodeNavigation.toRegistration())
        } else {
            exitAuthFlow(true)
        }
    }

    override fun onUserLoaded(user: User) {
        viewModel.requestSmsCode(user.phoneNumber)
        binding.title.text =
            getString(R.string.auth_check_code_text, user.phoneNumber.formatPhoneNumber())

        // The listener captures this user's phone number, so a resend always targets the number
        // shown in the title.
        binding.buttonRepeatCode.setOnClickListener {
            Log.d("AuthCheckCodeFragment", "initViews, repeat")
            viewModel.requestSmsCode(user.phoneNumber)
        }
    }

    override fun onResume() {
        super.onResume()
        // Three cases: no active session restarts the countdown; an active session with SMS
        // enabled only clears the flag and leaves the views as they are; any other case shows the
        // resend button.
        if (!viewModel.isSessionActive()) {
            startResendTimer()
        } else if (viewModel.isSmsEnabled()) {
            viewModel.setSmsEnabled(false)
        } else {
            showResendButton()
        }
        // Request code 100 must match the check in onActivityResult, or the consent result is
        // ignored.
        SmsRetrieverReceiver.setConsentListener {
            startActivityForResult(it, 100)
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d("AuthCheckCodeFragment", "onViewCreated")
        binding.fakeToolbar.setupToolbar()
        SmsRetriever.getClient(requireContext()).startSmsUserConsent(null)

        val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        // Registered on the activity rather than the view, so it is unregistered in onDestroy, not
        // onDestroyView.
        requireActivity().registerReceiver(smsReceiver, intentFilter)

        // Focus is requested 100 ms later, after the view has been laid out.
        Handler(Looper.getMainLooper()).postDelayed({
            requestPinFocus(binding.pinViewCode)
        }, 100)
    }

    override fun onDestroyView() {
        // Both are cleared before the binding goes away, since the timer ticks and the consent
        // listener both reach this fragment's views.
        timer.cancel()
        SmsRetrieverReceiver.setConsentListener(null)
        super.onDestroyView()
    }

    override fun onDestroy() {
        requireActivity().unregisterReceiver(smsReceiver)
        super.onDestroy()
    }

    private fun createResendTimer() =
        object : CountDownTimer(60000L, INTERVAL) {
            override fun onFinish() {
                showResendButton()
            }

            override fun onTick(millisUntilFinished: Long) {
                binding.textRepeatCode.text =
                    resources.getString(
                        R.string.auth_check_code_time_hint,
                        viewModel.getRemainingCooldown().formatDuration()
                    )

                // Once the session reports active, the countdown stops early and the resend button
                // replaces the hint.
                if (viewModel.isSessionActive()) showResendButton()
            }
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        timer = createResendTimer()
    }

    override fun handleStatus(status: AuthState?) {
        super.handleStatus(status)
        Log.d("AuthCheckCodeFragment", "observe status, $status")
        if (status == AuthCheckCodeViewModel.ResultType.ERROR_INCORRECT_CODE) {
            showDialog(
                titleRes = R.string.error_wrong_code,
                messageRes = R.string.error_wrong_code_message
            )
            // Clearing the pin also makes PinTextWatcher disable continue until a full code is
            // typed again.
            binding.pinViewCode.setText("")
            requestPinFocus(binding.pinViewCode)
        } else if (status == AuthCheckCodeViewModel.ResultType.ERROR_SERVER) {
            showDialog(
                messageRes = R.string.error_server
            )
        }

    }


    private companion object {
        const val INTERVAL = 1000L
    }
}
