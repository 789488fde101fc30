/*
 * Maps gift cards between creation responses, history entries, network records and database rows,
 * with an object that forwards to each function.
 */
package com.zalderia.mapping

import com.zalderia.staff.api.responses.GiftCardCreatingResponse
import com.zalderia.staff.domain.CreatedGiftCard
import com.zalderia.staff.domain.GiftCardFromHistory
import com.zalderia.staff.network.NetworkGiftCard
import com.zalderia.staff.room.tables.DatabaseGiftCard

/**
 * A missing balance becomes 0.0 and missing text fields become "", so the result holds no nulls.
 */
fun GiftCardCreatingResponse.toCreatedGiftCard() =
        CreatedGiftCard(balance ?: 0.0, url ?: "", imageUrl ?: "", congratulation ?: "")

// the leading constructor argument keeps its default
fun toDatabaseGiftCard(input: GiftCardFromHistory) =
        DatabaseGiftCard(id = input.id, phone = input.phone, date = input.date, imageUrl = input.imageUrl,
                balance = input.balance, cardNum = input.cardNum)

/**
 * Same defaults as fromDatabaseGiftCard: id -1 and "" for text, while imageUrl is passed through
 * and may stay null.
 */
fun toGiftCardFromHistory(input: NetworkGiftCard) =
        GiftCardFromHistory(input.id
                ?: -1, input.phone ?: "", input.date ?: "", input.imageUrl, input.balance ?: "", input.cardNum ?: "")

fun fromDatabaseGiftCard(input: DatabaseGiftCard) =
        GiftCardFromHistory(input.id
                ?: -1, input.phone ?: "", input.date ?: "", input.imageUrl, input.balance ?: "", input.cardNum ?: "")

/**
 * The mappers above in the GiftCardMapper.x form the repositories call.
 */
object GiftCardMapper {
    // Calls the extension through its receiver; the other members use qualified names so they do
    // not call themselves.
    fun toCreatedGiftCard(response: GiftCardCreatingResponse) = response.toCreatedGiftCard()
    fun toDatabaseGiftCard(input: GiftCardFromHistory) = com.zalderia.mapping.toDatabaseGiftCard(input)
    fun toGiftCardFromHistory(input: NetworkGiftCard) = com.zalderia.mapping.toGiftCardFromHistory(input)
    fun fromDatabaseGiftCard(input: DatabaseGiftCard) = com.zalderia.mapping.fromDatabaseGiftCard(input)
}
