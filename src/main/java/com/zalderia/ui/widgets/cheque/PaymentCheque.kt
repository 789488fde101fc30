/*
 * Shows a QR payment receipt that starts in a loading state and fills in as data arrives. The
 * constructor reads one boolean styleable attribute, defaulting to true, and when it is true it
 * hides the header, address, date and time behind shimmers. setHeaderAndAddress and setContent
 * each fill their own section and then switch off only that section's shimmers, so the two can be
 * called in either order. Within setContent, all the extra amount rows depend on billSum being
 * present.
 */
package com.zalderia.ui.widgets.cheque

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.zalderia.app.toggleShimmer
import com.zalderia.binding.LayoutReceiptQrScannerBinding
import com.zalderia.extensions.ViewUtils
import com.zalderia.extensions.toPriceString as toDotDecimal
import com.zalderia.myautoservice.R
import com.zalderia.ui.payment.topay.QrPaymentOperation

class PaymentCheque @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: LayoutReceiptQrScannerBinding = LayoutReceiptQrScannerBinding.inflate(
        LayoutInflater.from(context), this, true
    )


    init {
        // With null attrs, as when the view is built from code, the default true applies and the
        // view starts in its loading state.
        val isTitleVisible = attrs?.let {
            val typedArray =
                context.obtainStyledAttributes(it, R.styleable.PaymentCheque)
            // First attribute of the PaymentCheque styleable
            val titleVisibility = typedArray.getBoolean(0, true)
            // The TypedArray is recycled right after the value is read, as its contract requires
            // before it is dropped.
            typedArray.recycle()
            titleVisibility
        } ?: true

        updateVisibility(isTitleVisible)
    }

    // true hides the content and runs the loading shimmers
    private fun updateVisibility(isVisible: Boolean) {
        setTitleVisibility(isVisible)
        setQrScannerVisibility(isVisible)
    }

    /**
     * Loading uses makeInvisible rather than hiding, so date and time keep their space under the
     * shimmers; this also toggles the two content shimmers, which setTitleVisibility leaves alone.
     */
    private fun setQrScannerVisibility(show: Boolean) {
        binding.apply {
            if (show) {
                ViewUtils.makeInvisible(dateQrScannerCheck)
                ViewUtils.makeInvisible(timeQrScannerCheck)
            } else {
                ViewUtils.show(dateQrScannerCheck)
                ViewUtils.show(timeQrScannerCheck)
            }
            toggleShimmer(
                show, true, shimmerDateQrScanner, shimmerTimeQrScanner,
                shimmerContentCheque, shimmerContentBottomCheque
            )
        }
    }

    private fun setTitleVisibility(isVisible: Boolean) {
        binding.apply {
            if (isVisible) {
                ViewUtils.makeInvisible(layoutTitleCheck.root)
                ViewUtils.makeInvisible(addressCheck)
            } else {
                ViewUtils.show(layoutTitleCheck.root)
                ViewUtils.show(addressCheck)
            }
            toggleShimmer(
                isVisible, true, shimmerLayoutTitleCheck, shimmerAddressCheck
            )
        }
    }

    fun setHeaderAndAddress(headerText: String?, address: String?) {
        // The header is set outside the apply block; a null headerText simply leaves the TextView
        // empty.
        binding.layoutTitleCheck.header.text = headerText
        binding.apply {
            addressCheck.text = context.getString(R.string.form_address, address)
            setTitleVisibility(false)
        }
    }

    fun setContent(operation: QrPaymentOperation) {
        binding.apply {
            dateQrScannerCheck.text = operation.date
            timeQrScannerCheck.text = operation.time
            setQrScannerVisibility(false)

            // Everything below hangs on billSum: when it is null, earn, spend and leftToPay are
            // ignored even if they are set.
            operation.billSum?.let { billSum ->
                val billSum = billSum.toDouble()
                extraInfoCheckAmount.apply {
                    titleCheckExtraInfo.text = context.getString(R.string.purchase_sum_label)
                    amountCheckExtraInfo.text =
                        context.getString(R.string.s_rouble_unit, billSum).toDotDecimal()
                    ViewUtils.show(root)
                }
                operation.earn?.let { earn ->
                    val value = earn.toDouble()
                    // The bonuses and discount rows are made visible only when their value is
                    // present; otherwise their visibility is left as it was.
                    extraInfoCheckBonuses.apply {
                        ViewUtils.show(root)
                        titleCheckExtraInfo.text =
                            context.getString(R.string.bonuses_will_credited_label)
                        amountCheckExtraInfo.text =
                            context.getString(R.string.s_rouble_unit_without_p, value)
                                .toDotDecimal()
                    }
                }
                operation.spend?.let { spend ->
                    val value = spend.toDouble()
                    extraInfoCheckDiscount.apply {
                        ViewUtils.show(root)
                        titleCheckExtraInfo.text = context.getString(R.string.bonuses_will_spent_label)
                        amountCheckExtraInfo.text =
                            context.getString(R.string.s_rouble_unit_without_p, value)
                                .toDotDecimal()
                    }
                }
                // The to-pay title and amount get their text here, but this method never changes
                // their visibility.
                operation.leftToPay?.let { leftToPay ->
                    val leftToPay = leftToPay.toDouble()
                    titleExtraInfoCheckToPay.apply {
                        text = context.getString(R.string.to_pay)
                    }
                    amountExtraInfoCheckToPay.apply {
                        text = context.getString(R.string.s_rouble_unit, leftToPay).toDotDecimal()
                    }
                }
            }
        }
    }
}
