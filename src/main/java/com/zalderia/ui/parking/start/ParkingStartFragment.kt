/*
 * Builds the parking start screen from string resources and a tariff price taken from remote
 * configuration. The scan button's caption and its action both depend on whether a registration
 * phone is stored. With a phone, the button leads to the parking camera through
 * ParkingStartDirections. Without one, it sends the user to the navigator's start flow.
 */
package com.zalderia.ui.parking.start

import android.os.Bundle
import android.text.SpannableStringBuilder
import androidx.core.text.bold
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.RegistrationStore
import com.zalderia.app.RemoteConfig
import com.zalderia.extensions.deleteBottomBarTransitions as clearBottomBarTransitions
import com.zalderia.databinding.FragmentParkingStartBinding
import com.zalderia.myautoservice.R
import com.zalderia.camera.BaseFragment2
import java.text.DecimalFormat

class ParkingStartFragment : BaseFragment2(R.layout.fragment_parking_start) {
    private val binding: FragmentParkingStartBinding by viewBinding(FragmentParkingStartBinding::bind)
    private val tariffs by lazy { RemoteConfig.getParkingTariffs() }
    /**
     * This initializer runs while the fragment is constructed, so it forces the lazy tariffs right
     * away, and the list needs at least two entries because index 1 is read.
     */
    private val tariffCost: Double = tariffs[1].cost.toDouble()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        clearBottomBarTransitions()
    }

    override fun setupViews() {}

    override fun setupListeners() {
        // A default DecimalFormat uses the device locale and keeps up to three fraction digits,
        // and turning off the forced separator means a cost of 50.0 shows as "50" while 42.5 shows
        // as "42.5".
        val decimalFormat: DecimalFormat = DecimalFormat()
        decimalFormat.isDecimalSeparatorAlwaysShown = false

        binding.parkingFirstTwoHoursText.text = SpannableStringBuilder()
            .bold {
                append(getString(R.string.parking_start_first_two_hours_part_1))
            }
            .append(' ')
            .append(getString(R.string.parking_start_first_two_hours_part_2))
        binding.parkingNextHoursText.text = SpannableStringBuilder()
            .bold {
                append(getString(R.string.parking_start_next_hours_part_1, decimalFormat.format(tariffCost)))
            }
            .append(' ')
            .append(getString(R.string.parking_start_next_hours_part_2))

        // The labels are set once per view setup, so they reflect the registration state at that
        // moment.
        if (RegistrationStore.hasRegistrationPhone()){
            binding.parkingQrCodeText.text = getString(R.string.parking_start_qr_code)
            binding.parkingScanButton.text = getString(R.string.action_scan)
        } else {
            binding.parkingQrCodeText.text = getString(R.string.parking_start_auth_required)
            binding.parkingScanButton.text = getString(R.string.action_auth)
        }

        binding.parkingScanButton.setOnClickListener {
            // The check runs again on each click, so the chosen route follows the stored phone at
            // click time, even if the labels were set earlier under a different state.
            if (RegistrationStore.hasRegistrationPhone()){
                navigateToDirection(ParkingStartDirections.toParkingCamera())
            } else {
                navigator.navigateToStart()
            }
        }
    }
}
