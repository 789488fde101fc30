/*
 * Shows one news item: setNewsItem stores it, and the other methods read it to filter places,
 * render HTML content, toggle the gallery and log sharing. Places and the toolbar picture load
 * through jobs started by launchLoadingErrorJob, and both loads ignore a new call while their
 * previous job is active. Place loading passes Dispatchers.IO as its error context. It sends
 * results and server errors to the view on the main thread through PlacesErrorHandler.
 */
package com.zalderia.ui.separatenews

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spanned
import androidx.core.text.HtmlCompat
import com.zalderia.App
import com.zalderia.analytics.models.NewsItemParams
import com.zalderia.myautoservice.R
import com.zalderia.places.location.PlaceLocator
import com.zalderia.staff.domain.NewsItem
import com.zalderia.staff.models.RequestErrorHandler
import com.zalderia.staff.utils.NetworkChecker
import com.zalderia.analytics.NewsEvent
import com.zalderia.ui.base.presenter.BasePresenter
import com.zalderia.extensions.getValidImageUrl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import org.koin.core.component.inject

class SeparateNewsPresenter(
    private val context: Context
) : BasePresenter<SeparateNewsView>() {

    /**
     * Resolved lazily through Koin's inject, so the locator is fetched on first use, not at
     * construction.
     */
    private val placeRepository: PlaceLocator by inject()

    /**
     * Kept so the isActive checks can skip a launch while the previous one runs; a finished or
     * cancelled job allows a new launch.
     */
    private var toolbarPictureJob: Job? = null
    private var placesJob: Job? = null

    /**
     * Null until setNewsItem runs; content and gallery fall back on null, but the place filter
     * needs it set.
     */
    private var newsItem: NewsItem? = null

    /**
     * One instance serves every places request.
     */
    private val errorHandler = PlacesErrorHandler()

    fun loadPlacesOfNewsItem() {
        // A new places request starts only when the previous one is no longer running.
        if (placesJob?.isActive != true) {
            placesJob = launchLoadingErrorJob(errorContext = Dispatchers.IO, block = {
                val places = placeRepository.getPlaces(
                    refresh = false,
                    handler = errorHandler
                )

                // Keep only the places referenced by the news item
                val newsItemPlaces = places.filter {
                    // Compares each place id as a string with the item's points, so point "12"
                    // matches a place whose id is 12; a null item throws here.
                    newsItem?.points!!.contains(it.id.toString())
                }


                withContext(Dispatchers.Main) {
                    // View calls touch UI, so they run on the main thread.
                    view.showPlaces(newsItemPlaces)
                }

            })
        }
    }

    fun loadToolbarPicture() {
        if (toolbarPictureJob?.isActive != true) {
            toolbarPictureJob = launchLoadingErrorJob(block = {
                view.showToolbarPicture()
            })
        }
    }

    fun shareNewsItem() {
        // With no analytics tracker the safe call logs nothing, and the view is dismissed either
        // way.
        App.analyticsTracker?.logNewsEvent(
            NewsEvent.SHARE_NEWS_ITEM_ON_ITEM_SCREEN,
            NewsItemParams.from(newsItem)
        )

        view.dismiss()
    }

    fun getHtmlContent(): Spanned {
        val content = newsItem?.content ?: ""
        // Legacy mode separates block elements such as paragraphs with blank lines; null content
        // gives an empty Spanned.
        return HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    fun setToolbarPictures(background: Drawable?, logo: Drawable?) {
        view.showToolbarPictures(background, logo)
    }

    fun resolveFirstImageUrl(image: List<String>?): String {
        return image?.let {
            // A null or empty list yields an empty string.
            val url = it.firstOrNull()
            // For ["a.jpg", "b.jpg"], only "a.jpg" reaches getValidImageUrl; a null result from it
            // also ends as "".
            url?.getValidImageUrl()
        } ?: ""
    }

    fun setNewsItem(newsItem: NewsItem) {
        this.newsItem = newsItem
    }

    fun updateGalleryVisibility() {
        // An item with images null or [] hides the gallery; one image shows it.
        if (hasImages()) view.showGallery() else view.hideGallery()
    }

    private fun hasImages(): Boolean {
        val images = newsItem?.images
        return !images.isNullOrEmpty()
    }

    fun isOffline() = !NetworkChecker.isConnected(context)

    inner class PlacesErrorHandler : RequestErrorHandler {

        // Delegates to the presenter's own handler, which comes from BasePresenter.
        override suspend fun networkUnavailableError() {
            this@SeparateNewsPresenter.networkUnavailableError()
        }

        override suspend fun requestFailedError() {
            // Loads the server error text and passes it to view.onResult on the main thread.
            withContext(Dispatchers.Main) {
                val error = context.getString(R.string.error_server)
                view.onResult(error)
            }
        }
    }
}
