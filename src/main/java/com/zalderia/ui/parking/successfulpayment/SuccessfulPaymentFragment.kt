/*
 * Shows the successful-payment screen with a countdown to the exit time passed in the navigation
 * arguments. The screen observes the view model's timer text, and the close button navigates up.
 * Each time the view is created, a countdown toward that exit time is started.
 */
package com.zalderia.ui.parking.successfulpayment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.databinding.FragmentParkingSuccessfulPaymentBinding
import com.zalderia.myautoservice.R
import com.zalderia.camera.BaseFragment2

class SuccessfulPaymentFragment :
    BaseFragment2(R.layout.fragment_parking_successful_payment) {
    override val viewModel: ExpirationTimerViewModel by viewModels()
    private val binding: FragmentParkingSuccessfulPaymentBinding by viewBinding(FragmentParkingSuccessfulPaymentBinding::bind)
    private val args: SuccessfulPaymentFragmentArgs by navArgs()

    override fun setupViews() {
        // Observing with viewLifecycleOwner ties the subscription to the view, so a recreated view
        // does not collect duplicate observers.
        viewModel.getTimerText().observe(viewLifecycleOwner, {
            binding.barcodeExpirationTimer.text =
                getString(R.string.parking_successful_payment_barcode_expiration_timer, it.toString())
        })
    }

    override fun setupListeners() {
        binding.closePaymentButton.setOnClickListener {
            findNavController().navigateUp()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Because the view model computes the remaining time from the current clock, starting
        // again after the view is recreated still counts toward the same exit time.
        startTimer()
    }

    private fun startTimer() {
        // The exit time is passed as epoch milliseconds, which startCountdown treats as a
        // deadline.
        val time = args.exitTime.time
        viewModel.startCountdown(time)
    }
}
