package com.zalderia.usecases.payment

import com.zalderia.payment.repository.BankCardRepository
import com.zalderia.staff.api.requests.ExtraPaymentConfigRequest
import com.zalderia.staff.domain.BankCardData
import com.zalderia.staff.domain.BankCardState
import com.zalderia.staff.models.RequestErrorHandler
import kotlinx.coroutines.flow.Flow

/**
 * @property paymentRepository an instance of [BankCardRepository]
 */
 class PaymentUc(
    private val paymentRepository : BankCardRepository
) {

    /**
     * Obtained once at construction; getBankCards returns this same object on every call.
     */
    private val cards = paymentRepository.observeBankCards()

    suspend fun bindBankCard() = paymentRepository.getBankCardBinding()


    suspend fun requestBankCardBinding(code: String) = paymentRepository.getBankCardBindingByCode(code)


    suspend fun queryBankCards(clientId: Long) = paymentRepository.fetchBankCardsById(clientId)


    suspend fun configBankCard(card: BankCardData?) : BankCardData? {
        if (card == null) return null

        val request = ExtraPaymentConfigRequest().also {
            // Only ACTIVE counts as active; every other binding state sends false.
            it.active = card.bindingState == BankCardState.ACTIVE
            it.limit = card.limitPay
        }
        val response = paymentRepository.changeBankCard(request, card.bindingId)
        // Runs only when the response state is "SUCCESS", so the stored card is replaced only when
        // the change request succeeds.
        if (response?.state == "SUCCESS") paymentRepository.saveBankCard(card)
        // Returns the same card only when the response state is "SUCCESS"; a null response or any
        // other state gives null.
        return card.takeIf { response?.state == "SUCCESS" }
    }


    /**
     * A null card returns null without calling the repository.
     */
    suspend fun deleteBankCard(card: BankCardData?) : List<BankCardData>? {
        if (card == null) return null
        return paymentRepository.bindBankCard(card)
    }


    suspend fun deleteBankCardOld(card: BankCardData?) : String? {
        if (card == null) return null
        return paymentRepository.getBankCardToken(card)
    }


    suspend fun getBankCardInfo() : BankCardData? {
        // Null when the repository returns null or an empty list.
        return paymentRepository.getBankCards()?.firstOrNull()
    }


    fun getBankCards() : Flow<List<BankCardData>> = cards


    suspend fun getBankCardRemote(handler: RequestErrorHandler) : BankCardData? {

        // If we have bank card on database; return it.
        getBankCardInfo()?.let {
            // Stored data wins; the remote is asked only when storage has no card.
            return it
        }

        // If we do not have card, ask to remote database
        val response = fetchBindingCard(handler)
        // Only response codes 0 and 6 carry usable card data.
        if (response == null || response.code !in setOf(0, 6)) {
            return null
        }

        // Save new card information and return it.
        saveBankCards(response.cards!!)
        // Re-reads storage, so the caller gets the first stored card, or null if the saved list
        // was empty.
        return getBankCardInfo()
    }


    suspend fun getBankCardRemote() : BankCardData? {
        // If we have bank card on database; return it directly.
        getBankCardInfo()?.let {
            return it
        }

        // If we do not have card, ask to remote database.
        val response = fetchBindingCardAuto()
        // Only response codes 0 and 6 carry usable card data.
        if (response == null || response.code !in setOf(0, 6)) {
            return null
        }

        // Save new card information and return it.
        saveBankCards(response.cards!!)
        return getBankCardInfo()
    }

    internal suspend fun fetchBindingCard(handler: RequestErrorHandler) = paymentRepository.bindCard(handler)

    internal suspend fun fetchBindingCardAuto() = paymentRepository.getBindingCard()

    internal suspend fun saveBankCards(list: List<BankCardData>) {
        paymentRepository.saveBankCards(list)
    }

    suspend fun updateBankCard(card: BankCardData?) {
        card?.let { paymentRepository.saveBankCard(it) }
    }


    suspend fun syncBankCards() {
        paymentRepository.clearBankCards()
    }

    suspend fun getBankCardRemoteDefault(): BankCardData? = getBankCardRemote()
}
