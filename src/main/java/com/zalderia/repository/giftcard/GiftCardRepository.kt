/*
 * Declares gift card operations. These cover loading history, observing and refreshing card
 * backgrounds, and holding an in-progress CreatingGiftCard draft. The draft is read, replaced and
 * cleared through three synchronous methods, while network-facing work suspends. A card is created
 * from the fuller CreatingGiftCardFull form.
 */
package com.zalderia.repository.giftcard

import com.zalderia.staff.api.tools.ApiException
import com.zalderia.staff.domain.CreatedGiftCard
import com.zalderia.staff.domain.CreatingGiftCard
import com.zalderia.staff.domain.CreatingGiftCardFull
import com.zalderia.staff.domain.GiftCardFromHistory
import com.zalderia.staff.models.GiftCardBackground
import com.zalderia.staff.models.RequestErrorHandler
import kotlinx.coroutines.flow.Flow

interface GiftCardRepository {
    suspend fun fetchGiftCardHistory(forceRefresh: Boolean): List<GiftCardFromHistory>
    fun observeBackgrounds(): Flow<List<GiftCardBackground>>
    suspend fun refreshBackgrounds()
    fun getCreatingGiftCard(): CreatingGiftCard
    fun setCreatingGiftCard(giftCard: CreatingGiftCard)
    fun clearCreatingGiftCard()
    /**
     * One overload reports failures through a RequestErrorHandler, the other takes a forceRefresh
     * flag; both return the history list.
     */
    suspend fun loadGiftCardHistory(
        onError: RequestErrorHandler
    ): List<GiftCardFromHistory>
    suspend fun loadGiftCardHistory(forceRefresh: Boolean): List<GiftCardFromHistory>
    /**
     * The annotation declares ApiException for Java callers; Kotlin callers get no compile-time
     * check and must catch it themselves.
     */
    @Throws(ApiException::class)
    suspend fun createGiftCard(
        creatingGiftCardFull: CreatingGiftCardFull,
    ): CreatedGiftCard
}
