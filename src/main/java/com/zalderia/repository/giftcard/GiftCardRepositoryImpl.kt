/*
 * Provides gift card data by combining a local cache with remote API calls. Network reads go
 * through safeApiCall, are mapped with GiftCardMapper and written to the local store that the load
 * methods read. Background images follow the same route: refreshBackgrounds saves fetched entries
 * locally, and observeBackgrounds exposes them as a Flow read from that store. A card being
 * drafted is kept in the local data source across the get, set and clear calls. createGiftCard
 * sends a finished card as a multipart request.
 */
package com.zalderia.repository.giftcard

import android.content.Context
import com.zalderia.datasource.LocalDataSource
import com.zalderia.datasource.RemoteDataSource
import com.zalderia.mapping.GiftCardMapper
import com.zalderia.repositories.BaseRepository
import com.zalderia.staff.api.tools.ApiException
import com.zalderia.staff.api.tools.CommonException
import com.zalderia.staff.api.tools.IMAGE_JPEG_MEDIA_TYPE
import com.zalderia.staff.api.tools.TEXT_PLAIN_MEDIA_TYPE
import com.zalderia.staff.domain.CreatedGiftCard
import com.zalderia.staff.domain.CreatingGiftCard
import com.zalderia.staff.domain.CreatingGiftCardFull
import com.zalderia.staff.domain.GiftCardFromHistory
import com.zalderia.staff.models.GiftCardBackground
import com.zalderia.staff.models.RequestErrorHandler
import com.zalderia.staff.room.tables.GiftCardBackgroundEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class GiftCardRepositoryImpl(
    context: Context,
    val localDataSource: LocalDataSource,
    val remoteDataSource: RemoteDataSource
) : BaseRepository(context, localDataSource, remoteDataSource), GiftCardRepository {

    /**
     * Only strictly positive balances pass, so a card whose balance converts to 0 is dropped along
     * with negative ones.
     */
    private fun List<GiftCardFromHistory>.filterPositiveBalance() = filter { it.balance.toFloat() > 0 }

    /**
     * Reads only the cache and never falls back to the network, so an empty cache gives an empty
     * list.
     */
    override suspend fun loadGiftCardHistory(filterPositiveBalance: Boolean) =
        localDataSource.getGiftCards()
            .map(GiftCardMapper::fromDatabaseGiftCard)
            .run {
                if (filterPositiveBalance)
                    this.filterPositiveBalance()
                else this
            }

    override suspend fun fetchGiftCardHistory(filterPositiveBalance: Boolean) =
        safeApiCall { remoteDataSource.getGiftCards().await() }
            .map(GiftCardMapper::toGiftCardFromHistory)
            .also { localDataSource.saveGiftCards(it.map(GiftCardMapper::toDatabaseGiftCard)) }
            // All cards are cached; the flag decides whether those without a positive balance are
            // returned
            .run {
                if (filterPositiveBalance)
                    this.filterPositiveBalance()
                else this
            }

    /**
     * A null result from safeApiCall when a handler is given becomes an empty list, and that empty
     * list is still passed to saveGiftCards.
     */
    suspend fun fetchUpdatedMyGiftCardList(errorHandler: RequestErrorHandler?) =
        (safeApiCall({ remoteDataSource.getGiftCards().await() }, handler = errorHandler)
            ?.map(GiftCardMapper::toGiftCardFromHistory)
            ?: emptyList())
            .also { giftCards -> localDataSource.saveGiftCards(giftCards.map(GiftCardMapper::toDatabaseGiftCard)) }

    /**
     * Goes to the network only when the cache is null or empty; otherwise the cached cards are
     * mapped and returned without a refresh.
     */
    override suspend fun loadGiftCardHistory(errorHandler: RequestErrorHandler) =
        localDataSource.getGiftCards().let { giftCards ->
            if (giftCards.isNullOrEmpty()) fetchUpdatedMyGiftCardList(errorHandler)
            else giftCards.map(GiftCardMapper::fromDatabaseGiftCard)
        }

    override fun observeBackgrounds(): Flow<List<GiftCardBackground>> = giftCardBackgrounds
    /**
     * The draft lives only in the local data source, so callers use setCreatingGiftCard and
     * clearCreatingGiftCard to keep it in step.
     */
    override fun getCreatingGiftCard(): CreatingGiftCard = localDataSource.getCreatingGiftCard()

    override fun setCreatingGiftCard(giftCard: CreatingGiftCard) {
        localDataSource.setCreatingGiftCard(giftCard)
    }

    override fun clearCreatingGiftCard() {
        localDataSource.clearCreatingGiftCard()
    }

    override suspend fun refreshBackgrounds() {
        // Each returned name string becomes the url of one background entity, stored where
        // giftCardBackgrounds reads from.
        safeApiCall { remoteDataSource.getGiftNames().await() }
            .map { GiftCardBackgroundEntity(url = it) }
            .also { localDataSource.saveGiftCardBackgrounds(it) }
    }

    override suspend fun createGiftCard(giftCard: CreatingGiftCardFull): CreatedGiftCard =
        safeApiCall {
            remoteDataSource.createGiftCard(
                giftCard.amount.toString().toRequestBody(TEXT_PLAIN_MEDIA_TYPE),
                giftCard.phone.toRequestBody(TEXT_PLAIN_MEDIA_TYPE),
                giftCard.congratulation.toRequestBody(TEXT_PLAIN_MEDIA_TYPE),
                MultipartBody.Part.createFormData(
                    "image",
                    giftCard.backgroundFile.name,
                    RequestBody.run {
                        // RequestBody.run brings the companion extension into scope, so the file
                        // is sent as a JPEG part named "image".
                        giftCard.backgroundFile.asRequestBody(IMAGE_JPEG_MEDIA_TYPE)
                    }
                ),
                giftCard.isExtraPaymentEnabled.toString().toRequestBody(TEXT_PLAIN_MEDIA_TYPE)
            ).await()
        }.run {
            // A response can arrive without a transport error but still carry an error code, which
            // is rethrown as ApiException with its message and details.
            if (code != null) throw ApiException(CommonException(code, message, detailedMessage))
            else GiftCardMapper.toCreatedGiftCard(this)
        }

    /**
     * Maps each emitted list of entities to domain backgrounds, keeping only their urls.
     */
    private val giftCardBackgrounds: Flow<List<GiftCardBackground>> =
        localDataSource.getGiftCardBackgroundsFlow()
            .map { entities -> entities.map { GiftCardBackground(it.url) } }

}
