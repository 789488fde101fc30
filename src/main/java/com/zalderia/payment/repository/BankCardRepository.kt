/*
 * Declares the bank card operations, all suspending except observeBankCards: reading, saving and
 * clearing card lists, fetching cards by id, getting a card token, binding a card, reading binding
 * results, and changing the card for an order. observeBankCards returns a Flow of card lists
 * instead.
 */
package com.zalderia.payment.repository

import com.zalderia.staff.api.requests.ExtraPaymentConfigRequest
import com.zalderia.staff.api.responses.BankCardBindingResponse
import com.zalderia.staff.api.responses.BindingCardResponse
import com.zalderia.staff.api.responses.ChangeBankCardResponse
import com.zalderia.staff.domain.BankCardData
import com.zalderia.staff.models.RequestErrorHandler
import kotlinx.coroutines.flow.Flow

interface BankCardRepository {
    suspend fun getBankCards(): List<BankCardData>
    suspend fun saveBankCards(cards: List<BankCardData>)

    suspend fun clearBankCards()
    suspend fun fetchBankCardsById(cardId: Long): List<BankCardData>
    suspend fun getBankCardToken(bankCardData: BankCardData): String

    suspend fun bindBankCard(cardData: BankCardData): List<BankCardData>
    suspend fun getBankCardBinding(): BankCardBindingResponse

    suspend fun changeBankCard(
        data: ExtraPaymentConfigRequest,
        orderId: Long
    ): ChangeBankCardResponse

    suspend fun saveBankCard(bankCardData: BankCardData)
    /**
     * Takes an error handler and may return null, unlike getBankCardBinding, whose response type
     * is non-null.
     */
    suspend fun bindCard(requestErrorHandler: RequestErrorHandler): BindingCardResponse?
    fun observeBankCards(): Flow<List<BankCardData>>
    suspend fun getBindingCard(): BindingCardResponse?
    suspend fun getBankCardBindingByCode(transactionCode: String): BankCardBindingResponse
}
