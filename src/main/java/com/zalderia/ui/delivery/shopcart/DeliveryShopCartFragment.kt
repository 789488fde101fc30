/*
 * Shows the delivery shopping cart and sends the user on to authorization or checkout. Once
 * setupViews runs, the fragment observes the goods and price/discount LiveData from
 * DeliveryShopCartViewModel, and amount changes from the adapter go back through
 * insertSessionItem. Cutlery settings live in the view model: setupListeners loads them into the
 * switch and counter, the switch writes isCutleryEnabled at once, and the counter value is written
 * back only in onPause. A userWasAuthorized flag, set in onCreate and kept in saved state, lets
 * onResume open checkout once when a phone was registered while this screen was away.
 */
package com.zalderia.ui.delivery.shopcart

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.RegistrationStore
import com.zalderia.extensions.ViewUtils
import com.zalderia.databinding.FragmentShopCartBinding
import com.zalderia.myautoservice.R
import com.zalderia.camera.BaseFragment2
import com.zalderia.staff.domain.delivery.DeliverySessionGood
import com.zalderia.ui.delivery.shopcart.adapter.ShopCartAdapter

/**
 * Shows the list of goods which user wants to order.
 */
class DeliveryShopCartFragment : BaseFragment2(R.layout.fragment_shop_cart) {

    override val viewModel by viewModels<DeliveryShopCartViewModel>()
    private val binding by viewBinding(FragmentShopCartBinding::bind)
    private val cartAdapter by lazy {
        ShopCartAdapter(
            ::onAmountChanged
        )
    }
    private var userWasAuthorized = false

    /**
     * When the observed list is empty the screen leaves via navigateUp, and the adapter receives
     * the list in either case.
     */
    private fun fillGoodsList(deliverySessionGoods: List<DeliverySessionGood>) {
        deliverySessionGoods.let {
            if (it.isEmpty()) {
                findNavController().navigateUp()
            }
            cartAdapter.submitList(it)
        }
    }

    private fun onAmountChanged(deliverySessionGood: DeliverySessionGood) {
        viewModel.insertSessionItem(deliverySessionGood)
    }

    private fun openAuth() {
        val navDirection = DeliveryShopCartNavigation.toAuth()
        navigateToDirection(navDirection)
    }

    private fun openCheckout() {
        val navDirection = DeliveryShopCartNavigation.toCheckout()
        navigateToDirection(navDirection)
    }

    /**
     * first is the total price and second the discount. Continuing is enabled only when the price
     * is strictly above minOrderSum, so a price equal to it keeps the button disabled and the
     * description visible.
     */
    private fun setPriceAndDiscount(priceAndDiscount: Pair<Int, Int>) {
        if (priceAndDiscount.first > viewModel.minOrderSum) {
            ViewUtils.enable(binding.continueButton)
            ViewUtils.makeInvisible(binding.orderDescription)
        } else {
            ViewUtils.disable(binding.continueButton)
            ViewUtils.show(binding.orderDescription)
        }
        binding.orderPrice.text = getString(R.string.ruble_text, priceAndDiscount.first)
        binding.discountText.text = priceAndDiscount.second.toString()
    }

    override val baseViewModel get() = viewModel

    /**
     * The counter text is saved only while the switch is on; with the switch off the stored count
     * goes back to 1.
     */
    override fun onPause() {
        val viewModel = viewModel
        viewModel.cutleryCount = if (binding.cutlerySwitch.isChecked) {
            binding.cutleryCounter.amountText.text.toString().toInt()
        } else {
            1
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        binding.orderDeliveryPrice.text = viewModel.minOrderSum.toString()
        binding.orderDeliveryTime.text =
            getString(R.string.form_time, viewModel.deliveryTime)

        // This fires only when a phone is registered now but was not when the flag was last set,
        // for example after coming back from the auth screen. The flag is set first so later
        // resumes do not open checkout again.
        if (RegistrationStore.hasRegistrationPhone() && !userWasAuthorized) {
            userWasAuthorized = true
            openCheckout()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If there is saved state, onViewStateRestored overwrites this value.
        userWasAuthorized = RegistrationStore.hasRegistrationPhone()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(USER_WAS_AUTHORIZED_KEY, userWasAuthorized)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            userWasAuthorized = savedInstanceState.getBoolean(USER_WAS_AUTHORIZED_KEY, false)
        }
    }

    override fun setupViews() {
        viewModel.getGoodsList().observe(viewLifecycleOwner, FunctionObserver(::fillGoodsList))
        viewModel.getPriceAndDiscount().observe(
            viewLifecycleOwner,
            FunctionObserver(::setPriceAndDiscount)
        )
    }

    override fun setupListeners() {
        binding.orderTitle.text = getString(R.string.minimum_order_sum)
        binding.orderDescription.text = getString(R.string.delivery_free_description)
        binding.orderDescription.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.shop_cart_delivery_description
            )
        )

        cartAdapter.setupRecyclerView(binding.shopCartRecycler)

        if (viewModel.isCutleryEnabled) {
            binding.cutlerySwitch.isChecked = true
            ViewUtils.show(binding.cutleryCounter.counterLayout)
        } else {
            binding.cutlerySwitch.isChecked = false
            ViewUtils.hide(binding.cutleryCounter.counterLayout)
        }
        binding.cutleryCounter.amountText.text = viewModel.cutleryCount.toString()

        binding.cutleryCounter.cutleryIncrement.setOnClickListener {
            val counterText = binding.cutleryCounter.amountText
            val newCounterValue = counterText.text.toString().toInt() + 1
            // Caps the counter at 20, so a click at 20 leaves the text unchanged.
            if (newCounterValue <= 20)
                counterText.text = newCounterValue.toString()
        }

        binding.cutleryCounter.cutleryDecrement.setOnClickListener {
            val counterText = binding.cutleryCounter.amountText
            val newCounterValue = counterText.text.toString().toInt() - 1
            // Blocks the step from 1 to 0, so the counter stays at 1 or above.
            if (newCounterValue != 0)
                counterText.text = newCounterValue.toString()
        }

        binding.cutlerySwitch.setOnCheckedChangeListener { _, checked ->
            if (checked) {
                ViewUtils.show(binding.cutleryCounter.counterLayout)
            } else {
                ViewUtils.hide(binding.cutleryCounter.counterLayout)
            }
            viewModel.isCutleryEnabled = checked
        }

        // Registration is checked at click time, so a user who already has a registered phone goes
        // straight to checkout.
        binding.continueButton.setOnClickListener {
            if (RegistrationStore.hasRegistrationPhone()) {
                openCheckout()
            } else {
                openAuth()
            }
        }
    }

    companion object {
        const val USER_WAS_AUTHORIZED_KEY = "userWasAuthorized"
    }
}
