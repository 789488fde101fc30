/*
 * Immutable snapshot of the creation screen, replaced through copy on each change in the view
 * model.
 */
package com.zalderia.ui.giftcard.giftcardcreating

data class GiftCardCreatingViewState(
    val balance: Double = 0.0,
    val isAmountSelectionFromList: Boolean = true,
    val amounts: List<Int> = GiftCardCreatingViewModel.AMOUNT_OPTIONS,
    val amount: Int = 0,
    val isAmountValid: Boolean = true,
    val backgroundUrl: String = ""
)
