/*
 * The contract the presenter drives: showCardInfo delivers the loaded data, and openHistory
 * requests navigation to the history screen.
 */
package com.zalderia.ui.cardinfo

import com.zalderia.callbacks.Dismissible
import com.zalderia.staff.domain.BankCardData
import com.zalderia.staff.domain.Card
import moxy.MvpView

interface CardInfoView: Dismissible, MvpView {

    fun showCardInfo(data: BankCardData?, card: Card?)

    fun openHistory()
}
