/*
 * Converts bonus cards among network, database and domain forms, plus an object that exposes each
 * mapper as a member. Network-to-domain conversion replaces every missing field with a default,
 * while database-to-domain defaults only id, the name fields, email, birth date and card mask.
 * Going from domain to network drops stars and starGoodsCount, so mapping a card out and back
 * through toBonusCard resets them.
 */
package com.zalderia.mapping

import com.zalderia.staff.domain.Card
import com.zalderia.staff.network.NetworkCard
import com.zalderia.staff.room.tables.DatabaseCard

/**
 * Null input gives null; a missing code becomes "0", id -1, balance and amount 0.0, updateTime 0,
 * and text fields "". The first ten arguments are positional and must keep the constructor's
 * order.
 */
fun toBonusCard(networkCard: NetworkCard?): Card? = networkCard?.run {
    Card(
            code ?: "0",
            message ?: "",
            cardNum ?: "",
            phone ?: "",
            id ?: -1,
            firstName ?: "",
            lastName ?: "",
            email ?: "",
            balance ?: 0.0,
            amount ?: 0.0,
            // stars and starGoodsCount keep their defaults
            updateTime = updateTime ?: 0,
            middleName = middleName ?: "",
            birthDate = birthDate ?: "",
            cardMask = cardMask ?: ""
    )
}

fun fromDatabaseCard(card: DatabaseCard?) = card?.run {
    Card(
            code = this.code,
            message = this.message,
            cardNum = this.cardNum,
            phone = this.phone,
            id = this.id ?: -1,
            firstName = this.firstName ?: "",
            lastName = this.lastName ?: "",
            email = this.email ?: "",
            balance = this.balance,
            amount = this.amount,
            stars = this.stars,
            starGoodsCount = this.starGoodsCount,
            updateTime = this.updateTime,
            middleName = this.middleName ?: "",
            birthDate = this.birthDate ?: "",
            cardMask = this.cardMask ?: ""
    )
}

/**
 * Every element maps to a non-null Card, so the result has the same size and order as the input.
 */
fun List<DatabaseCard>.toBonusCardList(): List<Card> {
    val resultList = mutableListOf<Card>()
    if (isNotEmpty()) {
        forEach {
            val card = fromDatabaseCard(it)
            if (card != null) resultList.add(card)
        }
    }
    return resultList
}

fun Card.toDatabaseBonusCard() = DatabaseCard(
        code = code,
        message = message,
        cardNum = cardNum,
        phone = phone,
        id = id,
        firstName = firstName,
        lastName = lastName,
        email = email,
        balance = balance,
        amount = amount,
        stars = stars,
        starGoodsCount = starGoodsCount,
        updateTime = updateTime,
        middleName = middleName,
        birthDate = birthDate,
        cardMask = cardMask
)

fun Card.toNetworkBonusCard() = NetworkCard(
        code = code,
        message = message,
        cardNum = cardNum,
        phone = phone,
        id = id,
        firstName = firstName,
        lastName = lastName,
        email = email,
        balance = balance,
        amount = amount,
        updateTime = updateTime,
        middleName = middleName,
        birthDate = birthDate,
        cardMask = cardMask
)

/**
 * The mappers above in the BonusCardMapper.x form the repositories call.
 */
object BonusCardMapper {
    // Fully qualified names are needed because an unqualified call would resolve to this member
    // itself and recurse.
    fun toBonusCard(networkCard: NetworkCard?) = com.zalderia.mapping.toBonusCard(networkCard)
    fun fromDatabaseCard(card: DatabaseCard?) = com.zalderia.mapping.fromDatabaseCard(card)
    fun toBonusCardList(cards: List<DatabaseCard>) = cards.toBonusCardList()
    fun toDatabaseBonusCard(card: Card) = card.toDatabaseBonusCard()
    fun toNetworkBonusCard(card: Card) = card.toNetworkBonusCard()
}
