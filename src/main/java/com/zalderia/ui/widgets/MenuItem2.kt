/*
 * Holds one immutable menu entry whose fields are fixed once it is built, reachable only through
 * Builder because the constructor is private. Callers chain Builder setters in any order and call
 * build(), which turns unset text into empty strings and derives the id when no hash was given.
 * stringId, moduleIdHash, iconId and getItemId only read those fields back under other names.
 */
package com.zalderia.ui.widgets

import com.zalderia.app.RemoteConfig

/**
 * A menu entry built from a server-config module: the "More" menu lists them and the bottom bar
 * shows them as tabs (as NavigationTabItem). type 0 is routed by module id, 1 opens the link in
 * another app, 2 in the in-app browser.
 */
class MenuItem2 private constructor(
    val type: Int,
    val key: String,
    val id: Int,
    val title: String,
    val linkUrl: String,
    val iconRes: Int?
) {
    val stringId: String get() = key
    val moduleIdHash: Int get() = id
    /**
     * A missing icon reads as 0, so callers always get an Int without a null check.
     */
    val iconId: Int get() = iconRes ?: 0

    fun getItemId(): Int = id

    /**
     * Every setter returns this same Builder, and build() resets nothing, so a Builder reused
     * after build() keeps its earlier values for the next item.
     */
    class Builder {
        private var type = 0
        private var moduleId: String? = null
        private var moduleIdHash: Int? = null
        private var title: String? = null
        private var link: String? = null
        private var icon: Int? = null

        fun type(type: Int) = apply { this.type = type }
        fun moduleId(moduleId: String?) = apply { this.moduleId = moduleId }
        fun setModuleIdHash(hash: Int) = apply { moduleIdHash = hash }
        fun title(title: String?) = apply { this.title = title }
        fun setTitle(title: String?) = title(title)
        fun link(link: String?) = apply { this.link = link }
        fun icon(icon: Int) = apply { this.icon = icon }

        /** Without an explicit hash the id is the module id's hash, as RemoteConfig looks it up. */
        fun build() = MenuItem2(
            type,
            moduleId.orEmpty(),
            moduleIdHash ?: RemoteConfig.getModuleIdHash(moduleId.orEmpty()),
            title.orEmpty(),
            link.orEmpty(),
            icon
        )
    }

    companion object {
        fun builder() = Builder()
    }
}

/** The bottom bar's tabs are the same menu entries. */
typealias NavigationTabItem = MenuItem2
