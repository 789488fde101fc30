/*
 * Displays a card's details and a way into its operation history. The presenter delivers loaded
 * data through showCardInfo, which fills the masked number, two balances, the owner name and an
 * optional bank card row, then swaps the loading shimmer for the form. A click on the history
 * button goes to the presenter, which calls back openHistory to navigate. The button's visibility
 * is set once in onViewCreated, from remote config first and the stored server value second.
 */
package com.zalderia.ui.cardinfo

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.app.RemoteConfig as ModuleConfig
import com.zalderia.extensions.gone
import com.zalderia.extensions.visible
import com.zalderia.settings.RemoteConfig
import com.zalderia.databinding.FragmentCardInfoBinding
import com.zalderia.myautoservice.R
import com.zalderia.camera.BaseFragment
import com.zalderia.staff.domain.BankCardData
import com.zalderia.staff.domain.Card
import com.zalderia.staff.utils.sharedpref.PreferenceManager
import org.koin.android.ext.android.inject

class CardInfoFragment : BaseFragment(R.layout.fragment_card_info), CardInfoView {

    /**
     * Bound from the fragment's view, so it is usable only between view creation and view
     * destruction.
     */
    private val binding by viewBinding { FragmentCardInfoBinding.bind(it.requireView()) }
    lateinit var presenter: CardInfoPresenter

    private val sharedPref: PreferenceManager by inject()

    private fun setupHistoryClick() {
        binding.historyOperation.setOnClickListener {
            presenter.onHistoryClicked()
        }

        // The bank card flag takes priority: when it is set, the stored server value is not read.
        if(RemoteConfig.isBankCardEnabled()) {
            binding.historyOperation.visible()
            return
        }

        // Any other server value leaves the visibility as it is
        when (sharedPref.getServerConfigValue("features/history", "disable")){
            "disable" -> binding.historyOperation.gone()
            "enable" -> binding.historyOperation.visible()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        when (item.itemId) {
            android.R.id.home -> findNavController().navigateUp()
            else -> super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun openHistory() {
        navigateToDestination(R.id.action_cardInfoFragment_to_historyOperationFragment)
    }

    @SuppressLint("SetTextI18n")
    override fun showCardInfo(data: BankCardData?, card: Card?) {
        // A null card returns before the shimmer is hidden, so the placeholder stays on screen and
        // the form stays hidden.
        if (card == null) return
        binding.apply {

            cardNumber.setText(card.cardMask)

            // Uses default-locale formatting, so a balance of 12.5 shows as 12.50 or 12,50
            // depending on the device.
            availableBalance.setText(String.format("%.2f", card.balance))

            globalBalance.setText(String.format("%.2f", card.amount))
            
            val cardOwner = getString(R.string.s_s, card.firstName, card.lastName)
            // The owner row is hidden when the formatted name is blank after trimming.
            if (cardOwner.trim().isEmpty()) cardInfoOwnerLayout.gone()
            else {
                cardInfoOwnerLayout.visible()
                ownerName.setText(cardOwner)
            }
            
            // The bank card row needs both loaded data and the extraPayment module.
            if (data == null || !ModuleConfig.hasModule("extraPayment")) {
                cardInfoBankCardLayout.gone()
            } else {
                // The first eight characters of the mask are replaced by a fixed prefix
                bankCard.setText("**** **** **** " + data.cardMask.substring(8))
            }

            cardInfoShimmer.gone()
            cardInfoForm.visible()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupHistoryClick()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed for onOptionsItemSelected to receive the home item.
        setHasOptionsMenu(true)
    }
}
