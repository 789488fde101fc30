package com.zalderia.app

import com.zalderia.staff.domain.NewsItem

object NewsImagesChecker {
    /**
     * A null list throws here. An empty list gives false.
     */
    fun hasAnyImages(newsList: List<NewsItem>?): Boolean {
        // Проверяем, есть ли хотя бы одна новость с картинками
        return newsList!!.any { news ->
            !news.images.isNullOrEmpty()
        }
    }

}
