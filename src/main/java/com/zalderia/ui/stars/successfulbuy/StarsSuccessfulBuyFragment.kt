/*
 * Fills a result screen from the BuyStarGoodModel passed in the navigation arguments: its
 * activation code, name, price, currency icon and image. The model is read lazily on first use,
 * and that first use happens in setupListeners. The same model instance feeds the card and also
 * supplies the phone number sent onward. The close button and the showcase button both pop back
 * with navigateUp, while the my-goods button navigates forward. A stateless insets listener on the
 * back layout passes the system window insets to applyInsets.
 */
package com.zalderia.ui.stars.successfulbuy

import android.view.View
import androidx.core.text.HtmlCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.camera.BaseFragment2
import com.zalderia.databinding.FragmentStarSuccessfulBuyBinding
import com.zalderia.myautoservice.R
import com.zalderia.staff.models.clonesmodels.Currency
import com.zalderia.extensions.applyInsets
import com.zalderia.extensions.dpToPxFloat
import com.zalderia.extensions.applyInsets as setImagePadding
import com.zalderia.image.loadUrl

class StarsSuccessfulBuyFragment : BaseFragment2(R.layout.fragment_star_successful_buy) {

    private val binding by viewBinding(FragmentStarSuccessfulBuyBinding::bind)
    private val args by navArgs<StarsSuccessfulBuyFragmentArgs>()
    /**
     * Read on first use because an eager initializer would run during construction, before the
     * fragment's arguments bundle is set.
     */
    private val buyModel by lazy { args.buyModel }

    override fun setupViews() {

    }

    override fun setupListeners() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.backLayout, InsetsListener)

        binding.closeButton.setOnClickListener {
            findNavController().navigateUp()
        }

        binding.starsSuccessfulBuyGoodCard.starsGoodCardCode.text = buyModel.activationCode
        binding.starsSuccessfulBuyGoodCard.starsGoodItem.run {
            // The name is parsed as HTML in legacy mode, so markup in it shows as formatting
            // rather than as raw tags.
            starsGoodItemTitle.text = HtmlCompat.fromHtml(buyModel.name, HtmlCompat.FROM_HTML_MODE_LEGACY)
            starsGoodItemPrice.text = buyModel.price.toString()
            // The third slot is the end (right) drawable, and a resource id of 0 leaves a slot
            // empty; that is how Currency.None shows the price without an icon.
            starsGoodItemPrice.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                when (buyModel.currency) {
                    Currency.None -> 0
                    Currency.Bonus -> R.drawable.ic_money_filled
                    Currency.Star -> R.drawable.ic_star_yellow
                },
                0
            )
            // setImagePadding is an import alias of applyInsets; here it gets only a top value of
            // 24dp turned into pixels and truncated to an Int.
            starsGoodItemImage.setImagePadding(
                top = dpToPxFloat(24).toInt()
            )
            buyModel.imageUrl.let {
                // An empty URL goes straight to the placeholder; a non-empty one is handed to
                // loadUrl along with the same placeholder.
                if (it.isNotEmpty()) {
                    starsGoodItemImage.loadUrl(
                        it,
                        1600,
                        1200,
                        R.drawable.no_image_placeholder
                    )
                } else {
                    starsGoodItemImage.setImageResource(R.drawable.no_image_placeholder)
                }
            }
        }

        binding.toMyGoodsButton.setOnClickListener {
            // Only the phone number travels to the next screen; the rest of the model stays here.
            navigateToDirection(StarsSuccessfulBuyFragmentDirections.toActionToMyStarsGoods(buyModel.phoneNumber))
        }
        binding.toShowcaseButton.setOnClickListener {
            findNavController().navigateUp()
        }
    }

    /**
     * A singleton object, so one listener instance with no state is shared by every view of this
     * fragment.
     */
    private object InsetsListener : OnApplyWindowInsetsListener {
        override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            view.applyInsets(insets.systemWindowInsets)
            // The insets are returned unconsumed, so child views still receive them.
            return insets
        }
    }
}
