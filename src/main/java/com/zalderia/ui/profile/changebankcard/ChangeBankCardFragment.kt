/*
 * Edits one bound card, passed in as the bankCard navigation argument. Save turns the limit field
 * into a number and calls configBankCard, and delete calls deleteCard. Two LiveData streams report
 * back. bankCardResults leaves the screen when it carries a card, and messageResults clears the
 * session and leaves when isSuccess holds. Anything else shows the same cannot-update dialog.
 */
package com.zalderia.ui.profile.changebankcard

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.app.showSingleActionDialog
import com.zalderia.binding.ChangeBankCardBinding
import com.zalderia.camera.BaseFragment2
import com.zalderia.myautoservice.R
import com.zalderia.staff.utils.isSuccess
import com.zalderia.ui.base.viewmodel.BaseViewModel

/**
 * One bound bank card (the bank-card list opens it): saving makes it the active card with the
 * limit typed in (an empty field means no limit), and it can be removed.
 */
class ChangeBankCardFragment : BaseFragment2(R.layout.change_bank_card) {

    private val cardViewModel by viewModels<ChangeBankCardViewModel>()
    override val baseViewModel: BaseViewModel get() = cardViewModel
    private val binding by viewBinding(ChangeBankCardBinding::bind)
    private val args by navArgs<ChangeBankCardFragmentArgs>()

    override fun setupViews() {
        args.bankCard?.let { card ->
            binding.bankCardNumber.setText(card.cardMask)
            // A negative limitPay leaves the field empty, matching the -1 that saving an empty
            // field sends.
            if (card.limitPay >= 0) binding.bankCardLimit.setText(card.limitPay.toString())
        }
        cardViewModel.bankCardResults.observe(viewLifecycleOwner) {
            updateUi(it, null, { card ->
                if (card != null) findNavController().navigateUp()
                else showSingleActionDialog(messageRes = R.string.error_cant_update_card)
            }, ::handleCustomException)
        }
        cardViewModel.messageResults.observe(viewLifecycleOwner) {
            updateUi(it, null, { state ->
                if (isSuccess(state)) {
                    cardViewModel.clearSession()
                    findNavController().navigateUp()
                } else showSingleActionDialog(messageRes = R.string.error_cant_update_card)
            }, ::handleCustomException)
        }
    }

    override fun setupListeners() {
        binding.saveButton.setOnClickListener {
            // Anything that is not a whole number, for example "" or "12.5", becomes -1.
            val limit = binding.bankCardLimit.text?.toString()?.toIntOrNull() ?: -1
            // args.bankCard is passed even when null, whereas the delete button does nothing
            // without a card.
            cardViewModel.configBankCard(args.bankCard, limit)
        }
        binding.deleteButton.setOnClickListener {
            args.bankCard?.let { cardViewModel.deleteCard(it) }
        }
    }
}
