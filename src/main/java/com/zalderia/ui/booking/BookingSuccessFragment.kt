/*
 * Shows the confirmation screen that the booking screen navigates to. Its close button pops back
 * one destination, and it sets no views of its own.
 */
package com.zalderia.ui.booking

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.extensions.setInTransition
import com.zalderia.databinding.FragmentBookingSuccessBinding
import com.zalderia.myautoservice.R
import com.zalderia.camera.BaseFragment2

internal class BookingSuccessFragment :
    BaseFragment2(R.layout.fragment_booking_success) {

    private val binding: FragmentBookingSuccessBinding by viewBinding { fragment: Fragment ->
        FragmentBookingSuccessBinding.bind(fragment.requireView())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate so the value is in place before the fragment's view is created.
        setInTransition(0)
    }

    override fun setupListeners() {
        binding.closeButton.setOnClickListener {
            // This goes up a single destination in the back stack, to whatever sits below this
            // screen.
            findNavController().navigateUp()
        }
    }

    override fun setupViews() = Unit
}
