/*
 * Final screen of the delivery flow. It shows a title built from the order id passed in the
 * navigation arguments. Its close button pops the whole delivery graph. When its view is created
 * it asks its view model to clear the session history.
 */
package com.zalderia.ui.delivery.success

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.DeliveryGraphDirections
import com.zalderia.camera.BaseFragment2
import com.zalderia.databinding.FragmentDeliverySuccessBinding
import com.zalderia.myautoservice.R

class DeliverySuccessFragment: BaseFragment2(R.layout.fragment_delivery_success) {

    override val viewModel: DeliverySuccessViewModel by viewModels()

    override fun setupViews() {

    }

    private val binding by viewBinding(FragmentDeliverySuccessBinding::bind)

    private val args: DeliverySuccessFragmentArgs by navArgs()
    /**
     * Read from the arguments once, on first use.
     */
    private val orderId by lazy {
        args.orderId
    }

    override fun setupListeners() {
        binding.successTitle.text = getString(R.string.delivery_success_title, orderId)
        binding.closeSuccessScreenBtn.setOnClickListener {
            navigateToDirection(DeliveryGraphDirections.popDeliveryGraph())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called on every view creation, so the history is cleared each time this screen's view is
        // built.
        viewModel.clearSessionHistory()
    }
}
