/*
 * Shows a bonus row and a star row, filled either from a list of QR payment balances or from a
 * single card. Both fill methods reset the shared hasBalance flag first and end in setVisible, so
 * hasBalance() reflects only the latest update.
 */
package com.zalderia.ui.widgets.balance

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.zalderia.app.RemoteConfig
import com.zalderia.binding.BonusesWidgetBinding
import com.zalderia.staff.domain.Card
import com.zalderia.staff.domain.qrpayment.QrPaymentAccountType
import com.zalderia.staff.domain.qrpayment.QrPaymentBalance

class BalanceCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = BonusesWidgetBinding.inflate(LayoutInflater.from(context), this, true)
    private var hasBalance = false

    fun hasBalance(): Boolean = hasBalance

    private fun setVisible(isVisible: Boolean) {
        binding.root.isVisible = isVisible
        // The stars row needs the widget shown and the remote "starBonuses" module enabled, so
        // with the module off it stays hidden even for a non-zero star amount.
        binding.widgetBonusesStars.isVisible = isVisible && RemoteConfig.hasModule("starBonuses")
    }

    fun updateBalances(balances: List<QrPaymentBalance>?, isVisible: Boolean? = null) {

        hasBalance = false

        with(binding) {
            balances?.forEach { balance ->
                balance.availableAmount?.toDouble()?.let { amount ->
                    when(balance.accountType) {
                        QrPaymentAccountType.GLOBAL -> bonuses.setValue(amount)
                        QrPaymentAccountType.STAR -> widgetBonusesStars.setValue(amount)
                        else -> Log.e(Int::class.java.simpleName, "QrPaymentAccountType = $balance")
                    }
                    if (amount != 0.0)
                        hasBalance = true
                }
            }
        }
        // An explicit isVisible overrides the computed flag: a list holding only 0.0 amounts gives
        // false, yet passing true still shows the widget.
        setVisible(isVisible ?: hasBalance)
    }

    fun setBalance(card: Card?) {
        hasBalance = false

        with(binding) {
            bonuses.setValue(card?.balance ?: 0.0)
            widgetBonusesStars.setValue(card?.stars ?: 0.0)
            // A null card counts as having a balance, so both rows show 0.0 and the widget stays
            // visible, while a card with 0.0 balance and 0.0 stars hides it.
            hasBalance = (card == null || card.balance != 0.0 || card.stars != 0.0)
        }
        setVisible(hasBalance)
    }
}
