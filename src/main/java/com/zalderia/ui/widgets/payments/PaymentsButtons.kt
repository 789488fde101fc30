/*
 * A compound view that inflates its own button row and opens bottom sheets for managing bank
 * cards: one sheet offers ways to add a card, and the other lists saved cards for removal. XML
 * attributes are read once in init, while the host supplies the availability flags, click
 * callbacks and card list later. Removal takes two steps: a remove tap in the list adapter opens a
 * yes/no dialog, and only a yes passes the card on to the confirm listener. The widget keeps
 * references to the open sheets so the host can dismiss them.
 */
package com.zalderia.ui.widgets.payments

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalderia.app.RemoteConfig
import com.zalderia.app.showDoubleActionDialog as showDoubleActionDialogWithDefaults
import com.zalderia.binding.BottomSheetBankCardsListBinding
import com.zalderia.binding.BottomSheetBankCardsRemovingBinding
import com.zalderia.binding.WidgetPaymentsButtonsBinding
import com.zalderia.dialogs.showBottomSheetForContext
import com.zalderia.extensions.formatAmount
import com.zalderia.myautoservice.R
import com.zalderia.staff.domain.BankCardData
import com.zalderia.ui.profile.bankcard.BankCardsAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog

class PaymentsButtons @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: WidgetPaymentsButtonsBinding


    private var title = ""
    private var titleVisible = false
    private var bankCardRemoveButtonVisible = false


    /**
     * The adapter is built on first use, which happens inside setupListeners during init. Its
     * remove taps lead to showRemoveConfirmAlert, and it is created in edit mode for this widget.
     */
    private val adapter: BankCardsAdapter by lazy {
        BankCardsAdapter(context = context, onRemoveClick = ::showRemoveConfirmAlert, editMode = true)
    }
    /**
     * This listener receives a card only after the user confirms removal; while it is null, a
     * confirmed removal does nothing.
     */
    private var onBankCardRemoveConfirm: ((BankCardData) -> Unit)? = null

    /**
     * These hold the sheets that were opened last and are used by the dismiss methods; opening a
     * sheet again overwrites the reference.
     */
    private var bankCardsListDialog: BottomSheetDialog? = null
    private var bankCardsRemovingDialog: BottomSheetDialog? = null


    private var onAddBankCardClick: (() -> Unit)? = null
    private var onAddGooglePayClick: (() -> Unit)? = null

    /**
     * Both flags are read when the add-card sheet is built, so a change affects only sheets opened
     * afterwards; each defaults to true.
     */
    private var googlePayAvailable = true
    private var newCardAvailable = true


    /**
     * The layout must be inflated first, because setupListeners reaches its buttons through
     * binding.
     */
    init {
        binding = WidgetPaymentsButtonsBinding.inflate(LayoutInflater.from(context), this, true)
        readAttributes(attrs)
        setupListeners()
    }


    //    Attr handle
    private fun readAttributes(attrs: AttributeSet?) {
        // Without attributes, title stays empty and both flags stay false. The styleable indices
        // are positional, and recycle hands the typed array back once reading is done.
        attrs?.let {
            val styledAttributes = context.obtainStyledAttributes(attrs, com.zalderia.myautoservice.R.styleable.PaymentsButtons)

            // These values are read but not used by this widget
            styledAttributes.getString(9)
            styledAttributes.getBoolean(10, false)
            styledAttributes.getString(4)
            styledAttributes.getBoolean(5, false)
            styledAttributes.getString(7)
            styledAttributes.getBoolean(8, false)
            title = styledAttributes.getString(1).orEmpty()
            titleVisible =
                styledAttributes.getBoolean(2, false)
            bankCardRemoveButtonVisible =
                styledAttributes.getBoolean(10, false)

            styledAttributes.recycle()
        }
    }


    private fun setupListeners() {
        binding.bindButton.setOnClickListener { showBankCardsListDialog() }
        with(binding.bankCardsRemoveButton) {
            // The adapter was created just above and holds no cards yet, so the remove button
            // starts hidden until setData or setBankCardRemoveButtonVisibility shows it.
            if (adapter.currentList.isEmpty()) visibility = GONE
            setOnClickListener { showBankCardsRemoveDialog() }
        }
    }

    /**
     * Each tap builds a fresh sheet from the current flags. The title text is filled only when the
     * title is shown, and the add buttons call whichever listener is set at click time, doing
     * nothing if none is.
     */
    private fun showBankCardsListDialog() {
        val sheetBinding = BottomSheetBankCardsListBinding.inflate(LayoutInflater.from(context))

        sheetBinding.title.visibility = if (titleVisible) VISIBLE else GONE
        sheetBinding.bindWithWebViewButton.visibility = if (newCardAvailable) VISIBLE else GONE
        sheetBinding.bindWithGooglePayButton.visibility = if (googlePayAvailable.not()) GONE else VISIBLE

        if (titleVisible) sheetBinding.title.text = title


        sheetBinding.bindWithWebViewButton.setOnClickListener { onAddBankCardClick?.invoke() }
        sheetBinding.bindWithGooglePayButton.setOnClickListener { onAddGooglePayClick?.invoke() }

        bankCardsListDialog = context.showBottomSheetForContext(sheetBinding)
    }

    /**
     * This is the second step of removal: yes passes the card to onBankCardRemoveConfirm, no only
     * closes the dialog, and the dialog can also be cancelled.
     */
    private fun showRemoveConfirmAlert(data: BankCardData) {
        context.showDoubleActionDialogWithDefaults(
            messageRes = R.string.message_payment_remove_alert,
            positiveTextRes = R.string.yes,
            negativeTextRes = R.string.no,
            positiveAction = { onBankCardRemoveConfirm?.invoke(data) },
            negativeAction = { },
            cancelable = true
        )
    }


    /**
     * The sheet shares the widget's single adapter, so a setData call while it is open updates the
     * list shown in it.
     */
    private fun showBankCardsRemoveDialog() {
        val sheetBinding = BottomSheetBankCardsRemovingBinding.inflate(LayoutInflater.from(context))
        sheetBinding.recycler.adapter = adapter
        bankCardsRemovingDialog = context.showBottomSheetForContext(sheetBinding)
    }

    private fun getTerms(): List<String> {
        val terms = resources.getStringArray(R.array.payment_terms).toMutableList()
        RemoteConfig.starBonuses?.forExtraPayment?.let { percent ->
            val term = context.getString(R.string.bind_card_to_get_stars, formatAmount(percent))
            terms.add(term)
        }
        return terms
    }

    /**
     * When no sheet is stored, this call only clears the reference.
     */
    fun dismissBankCardsList() {
        bankCardsListDialog?.dismiss()
        bankCardsListDialog = null
    }


    fun dismissBankCardsRemove() {
        bankCardsRemovingDialog?.dismiss()
        bankCardsRemovingDialog = null
    }

    fun getBottomDialogBankCardsList() = bankCardsListDialog
    /**
     * This replaces the stored reference only; the passed sheet is not shown, but a later
     * dismissBankCardsList will close it.
     */
    fun setBottomDialogBankCardsList(sheet: BottomSheetDialog?) {
        bankCardsListDialog = sheet
    }

    fun getBottomDialogBankCardsRemoving() = bankCardsRemovingDialog
    fun setBottomDialogBankCardsRemoving(sheet: BottomSheetDialog?) {
        bankCardsRemovingDialog = sheet
    }

    /**
     * This writes the same button as setData, so whichever call runs last decides. For example,
     * setData(emptyList()) followed by setBankCardRemoveButtonVisibility(true) leaves the button
     * visible.
     */
    fun setBankCardRemoveButtonVisibility(status: Boolean) {
        this.bankCardRemoveButtonVisible = status
        binding.bankCardsRemoveButton.visibility = if (bankCardRemoveButtonVisible) VISIBLE else GONE


    }
    /**
     * A null or empty list hides the remove button; any other list shows it.
     */
    fun setData(data: List<BankCardData>?) {
        adapter.submitList(data)
        binding.bankCardsRemoveButton.visibility = if (data.isNullOrEmpty()) GONE else VISIBLE

    }

    fun setGooglePayAvailable(status: Boolean) {
        googlePayAvailable = status
    }

    fun setNewCardAvailable(status: Boolean) {
        newCardAvailable = status
    }


    /**
     * Both listeners are read when a button is clicked, so they can be set before or after the
     * sheet opens.
     */
    fun setOnAddBankCardButtonClickListener(listener: (() -> Unit)?) {
        onAddBankCardClick = listener
    }

    fun setOnAddGooglePayButtonClickListener(listener: (() -> Unit)?) {
        onAddGooglePayClick = listener
    }

    fun setOnBankCardRemoveConfirmListener(listener: ((BankCardData) -> Unit)?) {
        onBankCardRemoveConfirm = listener
    }
}
