/*
 * Shows the details of one bought star good that was passed in as a navigation argument. It fills
 * the card with the item's name, price, currency icon, activation code and image. It also wires a
 * back button, a "how to get" popup and a dialog with three actions for users who cannot get the
 * item. All of this work happens in setupListeners, and setupViews is left empty.
 */
package com.zalderia.ui.stars.getgood

import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.databinding.FragmentStarGetGoodBinding
import com.zalderia.myautoservice.R
import com.zalderia.staff.models.clonesmodels.Currency
import com.zalderia.camera.BaseFragment2
import com.zalderia.dialogs.showPopupNotification
import com.zalderia.extensions.ViewUtils
import com.zalderia.extensions.dpToPxFloat
import com.zalderia.image.ImageLoader
import com.zalderia.app.showTripleActionDialog

class GetStarGoodFragment : BaseFragment2(R.layout.fragment_star_get_good) {

    private val binding: FragmentStarGetGoodBinding by viewBinding(FragmentStarGetGoodBinding::bind)
    private val navArgs by navArgs<GetStarGoodFragmentArgs>()

    /**
     * The navigation argument is read lazily on first use, which is after the fragment already
     * holds its arguments.
     */
    private val starGood by lazy { navArgs.starGood }

    override fun setupViews() {
    }

    override fun setupListeners() {
        // Offset the back layout by the system window inset
        ViewCompat.setOnApplyWindowInsetsListener(binding.backLayout) { view, insets ->
            ViewUtils.setTopMargin(view, insets.systemWindowInsetTop)
            // The insets are returned unconsumed, so other views still receive them.
            insets
        }
        binding.backImage.setOnClickListener {
            findNavController().navigateUp()
        }
        with(binding.card) {
            starsGoodCardCodeLabel.text = getString(R.string.stars_get_good_title)
            starsGoodCardCodeLabel.typeface =
                ResourcesCompat.getFont(requireContext(), R.font.roboto_regular)

            with(itemStarsGood) {
                // The name may contain HTML markup, so it is rendered in legacy mode and not shown
                // as raw tags.
                starsGoodItemTitle.text =
                    HtmlCompat.fromHtml(starGood.name, HtmlCompat.FROM_HTML_MODE_LEGACY)
                starsGoodItemPrice.text = starGood.price.toString()
                // The currency icon goes at the end of the price text. For Currency.None the
                // resource id is 0, so no icon is shown. The when must cover every Currency value,
                // because it is used as an expression.
                starsGoodItemPrice.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, when (starGood.currency) {
                        Currency.Bonus -> R.drawable.ic_money_filled
                        Currency.Star -> R.drawable.ic_star_yellow
                        Currency.None -> 0
                    }, 0
                )
                starsGoodCardCode.text = starGood.activationCode

                // 24 dp is converted to pixels and truncated to an Int before it is applied as top
                // padding.
                ViewUtils.setTopPadding(itemStarsGood.starsGoodItemImage, topPadding = dpToPxFloat(24).toInt())
                // An empty URL skips the network load and shows the placeholder straight away.
                // Otherwise the loader gets the URL, the sizes 1600 and 1200, and the same
                // placeholder.
                if (starGood.imageUrl.isNotEmpty()) {
                    ImageLoader.loadUrl(
                        itemStarsGood.starsGoodItemImage,
                        starGood.imageUrl,
                        1600,
                        1200,
                        R.drawable.no_image_placeholder
                    )

                } else {
                    itemStarsGood.starsGoodItemImage.setImageResource(R.drawable.no_image_placeholder)
                }
            }
        }
        binding.howToGet.setOnClickListener {
            // The HTML in howToGet is converted to plain text with toString, so any styling is
            // dropped before the popup shows it.
            showPopupNotification(
                description = HtmlCompat.fromHtml(
                    starGood.howToGet,
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                ).toString()
            )
        }
        binding.cantGetButton.setOnClickListener {
            // The positive action dials support and the negative action composes a support email.
            // The neutral action is empty.
            showTripleActionDialog(
                titleRes = R.string.stars_get_good_cant_get_title,
                positiveAction = { dialPhone("8(800)555-01-23") },
                negativeAction = {
                    sendEmail(
                        "support@mail.example",
                        getString(R.string.message_to_developers)
                    )
                },
                neutralAction = { },
                positiveTextRes = R.string.action_call,
                negativeTextRes = R.string.action_get_write_support,
                neutralTextRes = R.string.action_close
            )
        }
    }
}
