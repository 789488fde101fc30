/*
 * Binds a KaroFilm into its row. It wires the row and share clicks, swaps the placeholder layout
 * for the content layout, then fills the title, genres, description and image. Each text view is
 * shown or hidden on every bind, because a recycled holder may still carry the visibility left by
 * its previous item.
 */
package com.zalderia.ui.mainscreen.holder

import android.text.Html
import androidx.core.text.HtmlCompat
import com.zalderia.extensions.goneAll as hide
import com.zalderia.extensions.visible as show
import com.zalderia.extensions.visibleAll as show
import com.zalderia.image.loadUrl
import com.zalderia.ui.adapter.BaseViewHolder
import com.zalderia.binding.ItemKaroFilmsRecyclerBinding
import com.zalderia.myautoservice.R
import com.zalderia.staff.domain.KaroFilm

class KaroFilmViewHolder(private val binding: ItemKaroFilmsRecyclerBinding) : BaseViewHolder<KaroFilm>(binding.root) {

    override fun bindItem(
        item: KaroFilm,
        itemClick: (KaroFilm) -> Unit,
        shareClick: (KaroFilm) -> Unit
    ) {
        binding.root.isClickable = true
        binding.root.isFocusable = true
        binding.root.setOnClickListener { itemClick(item) }
        binding.itemShareButton.setOnClickListener { shareClick(item) }
        show(binding.karoItemLayout)
        hide(binding.karoItemPlaceholderLayout)
        if (item.name.isEmpty()) {
            hide(binding.itemTitle)
        } else {
            show(binding.itemTitle)
            binding.itemTitle.text = item.name
        }

        // Genres may be null; a list such as ["Drama", "Comedy"] is shown as "Drama, Comedy".
        val genres = item.genres
        if (genres.isNullOrEmpty()) {
            hide(binding.itemGenres)
        } else {
            show(binding.itemGenres)
            binding.itemGenres.text = genres.joinToString(", ")
        }

        if (item.description.isEmpty()) {
            hide(binding.itemDescription)
        } else {
            show(binding.itemDescription)
            // The description is parsed as HTML in compact mode, and tags that Html itself does
            // not handle go to the TagHandler.
            binding.itemDescription.text = HtmlCompat.fromHtml(
                item.description,
                HtmlCompat.FROM_HTML_MODE_COMPACT,
                null,
                Html.TagHandler { _, _, output, _ ->
                    binding.itemDescription.text = output.toString()
                }
            )
        }
        // The image URL is the string resource prefix followed by the film's desktop value.
        binding.karoItemImage.loadUrl(
            binding.root.resources.getString(R.string.url_karo_image) + item.desktop
        )
    }
}
