/*
 * Shows a vertical list of Parcelable items, news items and films, passed in through fragment
 * arguments, and reacts to taps and share buttons on them. newInstance packs the list into the
 * arguments, onCreate copies it into the items field, and onViewCreated hands that field to the
 * list adapter. The adapter receives two method references. The item handler logs an analytics
 * event and then opens a detail screen or a web link. The share handler logs an event and then
 * builds text and an optional image for the share dialog.
 */
package com.zalderia.ui.mainscreen

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.App
import com.zalderia.analytics.KaroFilmsEvent
import com.zalderia.analytics.NewsEvent
import com.zalderia.analytics.models.KaroFilmsItemParams
import com.zalderia.analytics.models.NewsItemParams
import com.zalderia.databinding.MainContentLayoutBinding
import com.zalderia.myautoservice.R
import com.zalderia.staff.domain.KaroFilm
import com.zalderia.staff.domain.NewsItem
import com.zalderia.ui.main.MainActivity
import com.zalderia.ui.mainscreen.adapter.MainScreenRecyclerAdapter
import com.zalderia.extensions.deleteBottomBarTransitions as clearBottomBarTransitions
import com.zalderia.extensions.getValidImageUrl
import com.zalderia.extensions.openShareDialog

class MainFragment : Fragment(R.layout.main_content_layout) {
    private val binding by viewBinding(MainContentLayoutBinding::bind)
    /**
     * Despite its name, this holds the list adapter. It is created lazily once per fragment
     * instance, so a recreated view reuses the same adapter with its click and share callbacks.
     */
    private val viewModel by lazy {
        MainScreenRecyclerAdapter(::itemClickListener, ::shareButtonClickListener)
    }
    /**
     * Filled in onCreate, which runs before onViewCreated, so the adapter always receives the
     * argument data.
     */
    private val items = arrayListOf<Parcelable>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.recyclerView) {
            context
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            val adapter = viewModel
            adapter.setItems(items)
            this.adapter = adapter
        }
    }

    private fun itemClickListener(item: Parcelable) {
        // The when has no else branch, so an item that is neither a NewsItem nor a KaroFilm is
        // ignored.
        when (item) {
            is NewsItem -> {
                // If App.component is null the event is skipped, but the detail screen is still
                // requested.
                App.component?.logNewsEvent(
                    NewsEvent.CLICK_NEWS_ITEM_ON_MAIN_SCREEN,
                    NewsItemParams.from(item),
                )
                (activity as? MainActivity)?.showNewsDetail(item)
            }

            is KaroFilm -> {
                App.component?.logKaroFilmsEvent(
                    KaroFilmsEvent.CLICK_KARO_FILMS_ITEM_ON_MAIN_SCREEN,
                    KaroFilmsItemParams.from(item),
                )
                // The link is the url_karo_film string with the film id appended; the id 42 would
                // be added directly after the prefix.
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(requireContext().getString(R.string.url_karo_film) + item.id),
                    )
                )
            }
        }
    }

    private fun shareButtonClickListener(item: Parcelable) {
        when (item) {
            is NewsItem -> {
                App.component?.logNewsEvent(
                    NewsEvent.SHARE_NEWS_ITEM_ON_MAIN_SCREEN,
                    NewsItemParams.from(item),
                )
                shareNewsItem(item)
            }

            is KaroFilm -> {
                App.component?.logKaroFilmsEvent(
                    KaroFilmsEvent.SHARE_KARO_FILMS_ITEM_ON_MAIN_SCREEN,
                    KaroFilmsItemParams.from(item),
                )
                shareKaroFilm(item)
            }
        }
    }

    private fun shareKaroFilm(item: KaroFilm) {
        // When desktop is empty, an empty string is passed instead of an image URL.
        val image = if (item.desktop.isNotEmpty()) requireContext().getString(R.string.url_karo_image) + item.desktop else ""
        // The title is the film name, a newline, and the film link run through HTML parsing.
        val title = item.name + "\n" + HtmlCompat.fromHtml(requireContext().getString(R.string.url_karo_film) + item.id, HtmlCompat.FROM_HTML_MODE_LEGACY)
        openShareDialog(title, image)
    }

    private fun shareNewsItem(item: NewsItem) {
        val title = "${item.title}\n${HtmlCompat.fromHtml(item.content, HtmlCompat.FROM_HTML_MODE_LEGACY)}"
        // This is null when images is null or empty; otherwise it is the first image passed
        // through getValidImageUrl.
        val image = item.images?.firstOrNull()?.getValidImageUrl()
        openShareDialog(title, image)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        clearBottomBarTransitions()
        // Missing arguments or a missing key both produce an empty list, so the screen shows no
        // items.
        val data = arguments?.getParcelableArrayList<Parcelable>(DATA_ARG).orEmpty()
        items.addAll(data)
    }

    companion object {

        private const val DATA_ARG = "data_arg"

        fun newInstance(data: List<Parcelable>): MainFragment =
            MainFragment().apply {
                arguments = Bundle().apply {
                    // The list is copied into an ArrayList because putParcelableArrayList accepts
                    // only ArrayList.
                    putParcelableArrayList(DATA_ARG, ArrayList(data))
                }
            }
    }
}
