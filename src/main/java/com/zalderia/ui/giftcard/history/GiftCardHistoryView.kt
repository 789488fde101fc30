/*
 * Contract the presenter uses to drive the fragment: listing history, empty and content states,
 * and opening card creation.
 */
package com.zalderia.ui.giftcard.history

import com.zalderia.staff.domain.GiftCardFromHistory
import com.zalderia.callbacks.Dismissible
import com.zalderia.callbacks.LifecycleListener as LoadingView
import moxy.MvpView

interface GiftCardHistoryView : MvpView, Dismissible, LoadingView {
    fun showHistory(history: MutableList<GiftCardFromHistory>)
    fun openCreateGiftCard()
    fun showEmpty()
    fun showContent()
}
