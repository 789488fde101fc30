/*
 * Copies the title, content, networkId, points and images of a news item between network, domain
 * and database forms without altering any value. Each mapper has a plain function and a receiver
 * wrapper that delegates to it, and the wrappers need their @JvmName annotations because otherwise
 * both forms would compile to the same static JVM signature.
 */
package com.zalderia.mapping

import com.zalderia.staff.domain.NewsItem
import com.zalderia.staff.network.NetworkNewsItem
import com.zalderia.staff.room.tables.DatabaseNewsItem

fun toDatabaseNewsItem(input: NewsItem): DatabaseNewsItem {
    return DatabaseNewsItem(
        title = input.title,
        content = input.content,
        networkId = input.networkId,
        points = input.points,
        images = input.images
    )
}

/**
 * The domain networkId is taken from the network item's networkId (JSON retailNetworkId).
 */
fun toNewsItem(input: NetworkNewsItem): NewsItem {
    return NewsItem(
        content = input.content,
        title = input.title,
        networkId = input.networkId,
        points = input.points,
        images = input.images
    )
}

/**
 * Reverses toDatabaseNewsItem by copying the same five fields back into a domain item.
 */
fun toNewsItemFromDatabase(input: DatabaseNewsItem): NewsItem{
    return  NewsItem(
        title = input.title,
        content = input.content,
        networkId = input.networkId,
        points = input.points,
        images = input.images
    )
}

// The receiver forms the repositories call.
@JvmName("toDatabaseNewsItemOf")
fun NewsItem.toDatabaseNewsItem() = toDatabaseNewsItem(this)

@JvmName("toNewsItemOf")
fun NetworkNewsItem.toNewsItem() = toNewsItem(this)

@JvmName("toNewsItemFromDatabaseOf")
fun DatabaseNewsItem.toNewsItemFromDatabase() = toNewsItemFromDatabase(this)
