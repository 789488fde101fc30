/*
 * Wraps GiftCardRepository as a thin delegate layer for gift cards: creation, card backgrounds,
 * purchase history and an in-progress card draft. Every method forwards to the repository, so
 * state such as the draft and the background list lives there. getCreatingGiftCard,
 * saveCreatingGiftCard and reset read, replace and clear that draft. Backgrounds are exposed as a
 * flow, while history is fetched or loaded on demand.
 */
package com.zalderia.usecases.giftcard

import com.zalderia.repository.giftcard.GiftCardRepository
import com.zalderia.staff.api.tools.ApiException
import com.zalderia.staff.domain.CreatedGiftCard
import com.zalderia.staff.domain.CreatingGiftCard
import com.zalderia.staff.domain.CreatingGiftCardFull
import com.zalderia.staff.domain.GiftCardFromHistory
import com.zalderia.staff.models.GiftCardBackground
import com.zalderia.staff.models.RequestErrorHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GiftCardUc(
    private val giftCardRepository: GiftCardRepository,
) {
    /**
     * Built once per instance from observeBackgrounds, so every getGiftCards caller shares this
     * same mapped flow; each emission is passed through toList before it reaches collectors.
     */
    private val giftCards: Flow<List<GiftCardBackground>> = giftCardRepository.observeBackgrounds()
        .map { it.toList() }

    @Throws(ApiException::class)
    suspend fun createGiftCard(full: CreatingGiftCardFull): CreatedGiftCard =
        giftCardRepository.createGiftCard(full)

    fun getGiftCards(): Flow<List<GiftCardBackground>> = giftCards

    /**
     * fetchHistory asks the server and fetchLocalHistory reads the cache; without includeArchived
     * only cards with a positive balance are returned.
     */
    suspend fun fetchHistory(includeArchived: Boolean = true): List<GiftCardFromHistory> =
        giftCardRepository.fetchGiftCardHistory(!includeArchived)

    suspend fun fetchLocalHistory(includeArchived: Boolean = true): List<GiftCardFromHistory> =
        giftCardRepository.loadGiftCardHistory(!includeArchived)

    suspend fun refreshHistory(force: Boolean = true): List<GiftCardFromHistory> =
        giftCardRepository.fetchGiftCardHistory(force)

    /**
     * Uses the loadGiftCardHistory overload that takes an error handler instead of the archived
     * flag.
     */
    suspend fun fetchHistoryWithHandler(handler: RequestErrorHandler): List<GiftCardFromHistory> =
        giftCardRepository.loadGiftCardHistory(handler)

    fun getCreatingGiftCard(): CreatingGiftCard = giftCardRepository.getCreatingGiftCard()

    fun reset() {
        giftCardRepository.clearCreatingGiftCard()
    }

    fun saveCreatingGiftCard(giftCard: CreatingGiftCard) {
        giftCardRepository.setCreatingGiftCard(giftCard)
    }

    /**
     * Returns nothing; callers read backgrounds through getGiftCards.
     */
    suspend fun refreshGiftCards() {
        giftCardRepository.refreshBackgrounds()
    }
}
