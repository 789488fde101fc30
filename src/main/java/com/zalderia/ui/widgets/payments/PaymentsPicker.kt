/*
 * A compound view that shows a payment method with a change button. The button opens a bottom
 * sheet listing bank cards, with optional add-card buttons and a terms line. All text and
 * visibility settings come from XML attributes read once in init, while the host supplies the card
 * adapter, availability flags and click callbacks. Each opening builds a new sheet and keeps its
 * binding, which the loader methods then act on. A tap on the terms line opens a second sheet
 * listing the payment terms, plus a bonus term when the remote config provides one.
 */
package com.zalderia.ui.widgets.payments

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.zalderia.app.RemoteConfig
import com.zalderia.binding.BottomSheetBankCardsHintsBinding
import com.zalderia.binding.BottomSheetBankCardsListBinding
import com.zalderia.binding.WidgetPaymentsPickerBinding
import com.zalderia.dialogs.showBottomSheetForContext
import com.zalderia.extensions.formatAmount
import com.zalderia.extensions.setLink
import com.zalderia.myautoservice.R
import com.zalderia.ui.profile.bankcard.BankCardHintsAdapter
import com.zalderia.ui.profile.bankcard.BankCardsAdapter

class PaymentsPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: WidgetPaymentsPickerBinding
    /**
     * This is the binding of the most recently opened sheet and stays null until the first
     * opening; setLoaderVisible and setInnerViewVisible change only this sheet.
     */
    private var bottomSheetBinding: BottomSheetBankCardsListBinding? = null
    /**
     * The host supplies this adapter, and it is attached to each newly opened sheet; if it is
     * still null, the sheet's list has no adapter.
     */
    private var bankCardsAdapter: BankCardsAdapter? = null

    private var widgetTitle = ""
    private var showWidgetTitle = false
    private var widgetDescription = ""
    private var descriptionVisible = false
    private var termsConfirmText = ""
    private var termsConfirmLink = ""
    private var termsConfirmVisible = false
    private var title = ""
    private var titleVisible = false
    private var bankCardsListVisible = false
    private var buttonsEnabled = false
    /**
     * The flag is true for 500 ms after a debounced action runs, and while it is set, further
     * actions are dropped.
     */
    private var clickDebounced = false

    private var onAddBankCardClick: (() -> Unit)? = null
    private var onAddGooglePayClick: (() -> Unit)? = null

    private var googlePayAvailable = true
    private var newCardAvailable = true


    /**
     * The layout must be inflated before setupViews writes texts and listeners into it.
     */
    init {
        binding = WidgetPaymentsPickerBinding.inflate(LayoutInflater.from(context), this, true)
        readAttributes(attrs)
        setupViews()
    }

    //    Attr handle
    private fun readAttributes(attrs: AttributeSet?) {
        // Without attributes, every text stays empty and every flag stays false. In that case
        // setupViews hides the widget title and description, and the sheet shows no card list, no
        // add buttons and no terms line.
        attrs?.let {
            val styledAttributes = context.obtainStyledAttributes(attrs, com.zalderia.myautoservice.R.styleable.PaymentsPicker)

            widgetTitle = styledAttributes.getString(9).orEmpty()
            showWidgetTitle =
                styledAttributes.getBoolean(10, false)
            widgetDescription =
                styledAttributes.getString(4).orEmpty()
            descriptionVisible =
                styledAttributes.getBoolean(5, false)
            termsConfirmText = styledAttributes.getString(7).orEmpty()
            termsConfirmLink = styledAttributes.getString(6).orEmpty()
            termsConfirmVisible =
                styledAttributes.getBoolean(8, false)
            title = styledAttributes.getString(1).orEmpty()
            titleVisible = styledAttributes.getBoolean(2, false)
            bankCardsListVisible = styledAttributes.getBoolean(3, false)
            buttonsEnabled = styledAttributes.getBoolean(0, false)

            styledAttributes.recycle()
        }
    }


    /**
     * This runs once from init, and no setter updates these views afterwards; the texts are
     * assigned even when their views are hidden.
     */
    private fun setupViews() {
        binding.widgetTitle.text = widgetTitle
        binding.widgetTitle.visibility = if (showWidgetTitle) VISIBLE else GONE
        binding.widgetDescription.text = widgetDescription
        binding.widgetDescription.visibility = if (descriptionVisible.not()) GONE else VISIBLE
        binding.changeButton.setOnClickListener { showBankCardsList() }
    }


    // Ignores repeated calls for 500 ms after the action runs
    private fun runDebounced(action: () -> Unit) {
        if (clickDebounced.not()) {
            clickDebounced = true
            action()
            // The reset is posted to the main looper, the same thread that click listeners run on,
            // so the flag is read and written on one thread. For example, taps at 0 ms and 300 ms
            // run the action once, and a tap at 600 ms runs it again.
            Handler(Looper.getMainLooper()).postDelayed({ clickDebounced = false }, 500)
        }
    }

    private fun showBankCardsList() {
        runDebounced {
            with(BottomSheetBankCardsListBinding.inflate(LayoutInflater.from(context))) {
                // The binding is stored before the sheet is shown so the loader methods can reach
                // this sheet's views.
                bottomSheetBinding = this
                title.visibility = if (titleVisible) VISIBLE else GONE
                if (titleVisible) title.text = this@PaymentsPicker.title
                recycler.adapter = bankCardsAdapter
                recycler.visibility = if (bankCardsListVisible) VISIBLE else GONE
                // An add button appears only when buttonsEnabled and its own availability flag are
                // both true. Listeners are attached only when buttonsEnabled is set, and they read
                // the callback fields at click time.
                bindWithWebViewButton.visibility = if (buttonsEnabled && newCardAvailable) VISIBLE else GONE
                bindWithGooglePayButton.visibility = if (buttonsEnabled && googlePayAvailable) VISIBLE else GONE

                if (buttonsEnabled) {
                    bindWithWebViewButton.setOnClickListener { onAddBankCardClick?.invoke() }
                    bindWithGooglePayButton.setOnClickListener { onAddGooglePayClick?.invoke() }
                }

                bankCardsTermsConfirm.visibility = if (termsConfirmVisible.not()) GONE else VISIBLE

                // The terms text is assigned before setLink marks termsConfirmLink inside it, and
                // tapping the line opens the hints sheet.
                if (termsConfirmVisible) {
                    bankCardsTermsConfirm.text = termsConfirmText
                    bankCardsTermsConfirm.setOnClickListener { showTermsHint() }
                    bankCardsTermsConfirm.setLink(linkText = termsConfirmLink, color = ContextCompat.getColor(context, R.color.colorAccent), underline = false, bold = false)
                }
                // The sheet is shown through the stored binding; unlike PaymentsButtons, this
                // widget keeps no reference to the resulting dialog.
                this@PaymentsPicker.bottomSheetBinding?.let { context.showBottomSheetForContext(it) }
            }
        }
    }

    /**
     * Each tap builds a new hints sheet whose items come from getTerms.
     */
    private fun showTermsHint() {
        val binding = BottomSheetBankCardsHintsBinding.inflate(LayoutInflater.from(context))
        binding.recycler.adapter = BankCardHintsAdapter(items = getTerms())
        context.showBottomSheetForContext(binding)
    }

    /**
     * The payment_terms array is copied into a mutable list, and one bonus line is appended only
     * when starBonuses and its forExtraPayment value are both non-null. The percent is passed
     * through formatAmount before it is inserted into the string.
     */
    private fun getTerms(): List<String> {
        val terms = resources.getStringArray(R.array.payment_terms).toMutableList()
        RemoteConfig.starBonuses?.forExtraPayment?.let { percent ->
            val term = context.getString(R.string.bind_card_to_get_stars, formatAmount(percent))
            terms.add(term)
        }
        return terms
    }

    fun isGooglePayAvailable() = googlePayAvailable
    fun isNewCardAvailable() = newCardAvailable

    fun setTitleWithIcon(@DrawableRes resId: Int, name: String) {
        with(binding.paymentName) {
            // The icon goes on the left with no top, right or bottom drawable, and a resId of 0
            // shows no icon.
            setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0)
            text = name
        }
    }

    fun getBankCardsAdapter() = bankCardsAdapter

    /**
     * The new adapter takes effect on the next opening of the sheet; a sheet that is already open
     * keeps the adapter it was given.
     */
    fun setBankCardsAdapter(adapter: BankCardsAdapter?) {
        this.bankCardsAdapter = adapter
    }

    /**
     * This does nothing until a sheet has been opened; after that it targets the latest sheet's
     * progress bar, even if that sheet has been closed.
     */
    fun setLoaderVisible(show: Boolean = true) {
        bottomSheetBinding?.progressBar?.let { it.isVisible = show }
    }

    /**
     * This toggles the sheet's transparent overlay view under the same rules as setLoaderVisible.
     */
    fun setInnerViewVisible(show: Boolean = true) {
        bottomSheetBinding?.viewLoaderTransparent?.let { it.isVisible = show }
    }


    /**
     * Both flags are read when the sheet is built, so a change affects only later openings;
     * isGooglePayAvailable and isNewCardAvailable report the current values.
     */
    fun setGooglePayAvailable(status: Boolean) {
        googlePayAvailable = status
    }

    fun setNewCardAvailable(status: Boolean) {
        newCardAvailable = status
    }


    /**
     * Both listeners are read at click time and take effect only on sheets where buttonsEnabled
     * allowed the click handlers to be attached.
     */
    fun setOnAddBankCardButtonClickListener(listener: (() -> Unit)?) {
        onAddBankCardClick = listener
    }

    fun setOnAddGooglePayButtonClickListener(listener: (() -> Unit)?) {
        onAddGooglePayClick = listener
    }
}
