/*
 * Shows one delivery session good with its image, name, weight, old and current price and
 * description, and lets the user pick an amount before going back. The item comes from the
 * navigation arguments and is read lazily once. setupListeners both fills the views and wires the
 * buttons. The chosen amount lives only in this fragment and reaches the view model as a copy of
 * the item when the add button is pressed.
 */
package com.zalderia.ui.delivery.good

import android.graphics.Paint
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.databinding.FragmentDeliveryGoodBinding
import com.zalderia.camera.TypedBaseFragment as BaseFragment
import com.zalderia.extensions.gone as hide
import com.zalderia.image.loadUrl
import com.zalderia.myautoservice.R

class DeliveryGoodFragment : BaseFragment<DeliveryGoodViewModel>(R.layout.fragment_delivery_good) {

    override val viewModel by viewModels<DeliveryGoodViewModel>()
    private val binding by viewBinding(FragmentDeliveryGoodBinding::bind)

    private val args: DeliveryGoodFragmentArgs by navArgs()

    private val sessionGood by lazy { args.item }
    /**
     * Starts at 1 and is replaced by the item's own amount when that amount is non-zero.
     */
    private var amount = 1

    override fun setupViews() {
    }

    override fun setupListeners() {
        sessionGood.let {
            binding.goodImage.loadUrl(
                url = it.good?.imageUrl.orEmpty(),
                placeholder = R.drawable.no_image_placeholder
            )
            binding.goodName.text = HtmlCompat.fromHtml(
                it.good?.name.orEmpty(),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )

            if (it.amount != 0) amount = it.amount

            binding.goodWeight.text = getString(R.string.weight_pattern, it.good?.weight)
            // Shows price plus discount as the old price, so a price of 90 with a discount of 10
            // shows 100 struck through above 90; a null discount counts as 0.
            binding.goodCrossedPrice.text =
                getString(R.string.ruble_text, it.good?.price?.plus(it.good?.discount ?: 0))
            binding.goodCrossedPrice.paintFlags =
                binding.goodCrossedPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            binding.goodPrice.text = getString(R.string.ruble_text, it.good?.price)

            val description = HtmlCompat.fromHtml(
                it.good?.description.orEmpty(),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            // An empty description hides the section title instead of showing a blank block.
            if (description.isNotEmpty()) {
                binding.descriptionText.text = description
            } else {
                binding.descriptionTitle.hide()
            }

            binding.goodAmount.text = amount.toString()

            // Amount stays between 1 and 99
            binding.minusButton.setOnClickListener {
                if (amount != 1) {
                    amount--
                    binding.goodAmount.text = amount.toString()
                }
            }

            binding.plusButton.setOnClickListener {
                if (amount < 99) {
                    amount++
                    binding.goodAmount.text = amount.toString()
                }
            }

            // Sends a copy of the item with the chosen amount, then leaves the screen without
            // waiting for the view model's job.
            binding.addButton.setOnClickListener {
                viewModel.updateSessionItem(
                    sessionGood.copy(amount = amount)
                )
                findNavController().navigateUp()
            }

            binding.closeButton.setOnClickListener { findNavController().navigateUp() }
        }
    }
}
