/*
 * Shows one Place taken from the fragment arguments: an image header or a plain toolbar, name,
 * address, rating, description, phones, links, rules and related news, plus actions to book, call,
 * open links, open maps and share. onCreate builds the three list adapters, and onViewCreated
 * reads the place, sets up the header and then calls the presenter. The PlaceView overrides each
 * fill one section or run one action from the stored place, so they rely on onViewCreated having
 * set it. An analytics event is logged before each outward action.
 */
package com.zalderia.news

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.App
import com.zalderia.analytics.NewsEvent
import com.zalderia.analytics.PlaceEvent
import com.zalderia.analytics.models.NewsItemParams
import com.zalderia.analytics.models.PlaceParams
import com.zalderia.app.NewsImagesChecker
import com.zalderia.app.ToolbarCollapseHelper
import com.zalderia.extensions.goneAll as hide
import com.zalderia.extensions.setBottomPadding
import com.zalderia.extensions.visible as show
import com.zalderia.extensions.visibleAll as show
import com.zalderia.app.ui.list.NewsAdapter
import com.zalderia.app.ui.list.PlaceNumberAdapter
import com.zalderia.app.ui.list.PlaceUrlAdapter
import com.zalderia.databinding.FragmentPlaceBinding
import com.zalderia.myautoservice.R
import com.zalderia.camera.BaseFragment
import com.zalderia.ui.news.gallery.ImagePagerAdapter as PlaceImagesAdapter
import com.zalderia.staff.domain.NewsItem
import com.zalderia.staff.room.tables.Place
import com.zalderia.ui.addresses.AddressesChildDirections
import com.zalderia.ui.main.MainActivity

class PlaceFragment : BaseFragment(R.layout.fragment_place), PlaceView {

    /**
     * Assigned in onViewCreated; every override except showMessage reads it, so calling them
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var place: Place
    /**
     * Built in onCreate, before any view exists, and attached to its recycler only when the
     * matching show method runs.
     */
    private lateinit var placeNewsAdapter: NewsAdapter
    private lateinit var placePhoneAdapter: PlaceNumberAdapter
    private lateinit var placeUrlsAdapter: PlaceUrlAdapter
    private val binding: FragmentPlaceBinding by viewBinding(FragmentPlaceBinding::bind)

    /**
     * Only newInstance sets this. A fragment recreated through the no-arg constructor never gets
     * it, so it is invoked only after checking that it is initialized.
     */
    private lateinit var backClickListener: () -> Unit

    /**
     * Not assigned in this class; it must be set before onViewCreated and before the address click
     * from onResume, or access throws.
     */
    lateinit var presenter: PlacePresenter

    override fun showContent() {
        // A null or empty rating shows five stars; otherwise the string is parsed, so "4.5" shows
        // 4.5.
        if (place.rating.isNullOrEmpty()) {
            binding.rating.rating = 5f
        } else {
            binding.rating.rating = place.rating?.toFloat() ?: 0f
        }
    }

    override fun showEmpty() {
        // The description and its divider line are shown or hidden together.
        if (!place.partnerDescription.isNullOrEmpty()) {
            binding.placeDescription.text = place.partnerDescription
            show(binding.placeDescription)
            show(binding.placeLine)
        } else {
            hide(binding.placeDescription)
            hide(binding.placeLine)
        }
    }

    override fun showError() {
        // The padding is raised before the booking button becomes visible.
        binding.placeContainerLayout.setBottomPadding(
            resources.getDimension(R.dimen.button_underlying_layout_padding_bottom_96).toInt()
        )
        binding.bookTableButton.visibility = View.VISIBLE
        binding.bookTableButton.setOnClickListener {
            App.getAnalyticsTracker()?.logPlaceEvent(
                PlaceEvent.CLICK_BOOK_ON_PLACE_SCREEN,
                PlaceParams.fromPlace(place)
            )
            // The click logs the event, runs the back listener only if newInstance set it, then
            // navigates to booking with the place id, or 0 when the id is null.
            if (::backClickListener.isInitialized) backClickListener.invoke()
            mainRouter.navigateToDirection(
                AddressesChildDirections.actionPlacesToBookingFragment(place.id ?: 0)
            )
        }
    }

    override fun showMessage(rules: String) {
        binding.placeRules.text = rules
    }

    override fun showRetry() {
        with(binding.placeUrlList) {
            layoutManager = LinearLayoutManager(context)
            adapter = placeUrlsAdapter
        }
        // An empty address list hides the recycler instead of leaving it blank.
        if (place.webAddresses.isNotEmpty()) {
            placeUrlsAdapter.setUrls(place.webAddresses)
        } else {
            hide(binding.placeUrlList)
        }
    }

    override fun showLoading() {
        with(binding.placeNumberRecycler) {
            adapter = placePhoneAdapter
            layoutManager = LinearLayoutManager(context)
        }
        // Phone numbers come as a single comma-separated string
        val phoneNumberString = place.phone
        if (phoneNumberString != null) {
            // The separator is a comma plus a space, so "111, 222" gives two numbers while
            // "111,222" stays one; an empty string splits to [""], which the next check catches
            // and hides the list. A null phone skips both branches and leaves the recycler as it
            // is.
            val phones = phoneNumberString.split(", ")
            if (phones.isNotEmpty() && phones[0] != "") {
                placePhoneAdapter.setNumbers(phones)
            } else {
                hide(binding.placeNumberRecycler)
            }
        }
    }

    override fun showRefreshing() {
        App.getAnalyticsTracker()?.logPlaceEvent(
            PlaceEvent.DIRECTION_PLACE_ON_PLACE_SCREEN,
            PlaceParams.fromPlace(place)
        )
        // The coordinates serve as both map centre and query, e.g. lat 1.5, lng 2.5 gives
        // "geo:1.5,2.5?q=1.5,2.5".
        val gmmIntentUri = Uri.parse("geo:" + place.lat + "," + place.lng + "?q=" +
                place.lat + "," + place.lng)
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        // The intent is limited to one maps package; resolveActivity returns null when that app is
        // absent, and a toast is shown instead.
        mapIntent.setPackage("com.google.android.apps.maps")
        if (mapIntent.resolveActivity(requireContext().packageManager) != null) {
            startActivity(mapIntent)
        } else {
            Toast.makeText(context, "Google map app isn't available", Toast.LENGTH_SHORT)
                .show()
        }
    }

    override fun showNews(news: List<NewsItem>) {
        binding.newsList.apply {
            // News scrolls horizontally.
            layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            adapter = placeNewsAdapter
        }
        placeNewsAdapter.setNews(news)
        // The block is hidden when the list is empty or NewsImagesChecker finds no images in it.
        binding.placeNewsBlock.visibility =
            if (news.isEmpty() || !NewsImagesChecker.hasAnyImages(news)) View.GONE else View.VISIBLE
    }

    override fun hideLoading() {
        App.getAnalyticsTracker()?.logPlaceEvent(
            PlaceEvent.SHARE_PLACE_ON_PLACE_SCREEN,
            PlaceParams.fromPlace(place)
        )
        // The shared text is the message_place_sharing string filled with title and short address,
        // sent through a chooser titled with action_share.
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(
                Intent.EXTRA_TEXT,
                getString(
                    R.string.message_place_sharing,
                    place.title,
                    place.addressTextShort
                )
            )
        }
        startActivity(Intent.createChooser(shareIntent, requireContext().resources.getString(R.string.action_share)))
    }

    override fun onDestroyView() {
        // Clearing listeners before super stops the views from keeping lambdas that capture this
        // fragment.
        binding.scheduleLayout.setOnClickListener(null)
        binding.placeAddressLayout.setOnClickListener(null)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume; each call replaces the previous listener, so clicks never stack.
        binding.placeAddressLayout.setOnClickListener {
            presenter.onRefreshClicked()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reacts to window insets on the action bar so both toolbars clear the top system inset.
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.appBar.placeActionBar,
            ToolbarInsetsListener(binding.appBar)
        )

        // A missing "place" argument falls back to a default Place, whose null id then sends 0 to
        // the presenter.
        place = arguments?.getParcelable("place") ?: (Place())

        binding.placeName.text = place.title
        binding.placeAddress.text = place.addressTextShort

        // The header is set up from the images before any presenter call.
        setupImages(place.pictures)

        // These run only after place is assigned, since the PlaceView methods read it.
        presenter.onCallClicked()
        presenter.onMoreClicked()
        presenter.onShareClicked()
        presenter.onDetailClicked()

        presenter.getPlaceRules(place.id ?: 0)
        presenter.getNews(place.id ?: 0)

        presenter.onKeywordSubmitted(place.telegramChatId)
    }

    fun createPresenter(): PlacePresenter {
        return PlacePresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A news click casts the activity to MainActivity, so the host must be one or the cast
        // throws.
        placeNewsAdapter = NewsAdapter { newsItem ->
            App.getAnalyticsTracker()?.logNewsEvent(
                NewsEvent.CLICK_NEWS_ITEM_ON_PLACE_SCREEN,
                NewsItemParams.fromNewsItem(newsItem)
            )
            (activity as MainActivity).showNewsDetail(newsItem)
        }
        placePhoneAdapter = PlaceNumberAdapter { contacts ->
            openContacts(contacts)
        }
        placeUrlsAdapter = PlaceUrlAdapter { url ->
            openBrowser(url)
        }
    }

    private fun setupToolbar(toolbar: Toolbar) {
        // Shared by both header variants.
        toolbar.inflateMenu(R.menu.m_place)
        toolbar.setNavigationIcon(R.drawable.ic_close_with_state)
        toolbar.setNavigationOnClickListener {
            // Runs the listener only when newInstance provided it.
            if (::backClickListener.isInitialized) backClickListener.invoke()
        }
        toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.place_share_button -> {
                    // The share item calls presenter.onBackClicked; returning false, like every
                    // other item, leaves the click unconsumed.
                    presenter.onBackClicked()
                    false
                }
                else -> false
            }
        }
    }

    private fun setupImages(imagesList: List<String>?) {
        // Null and empty lists both get the plain toolbar.
        if (imagesList == null || imagesList.isEmpty()) {
            showNoImageToolbar()
        } else {
            showImages(imagesList)
        }
    }

    private fun openBrowser(url: String) {
        App.getAnalyticsTracker()?.logPlaceEvent(
            PlaceEvent.CLICK_LINK_ON_PLACE_SCREEN,
            PlaceParams.fromPlace(place)
        )
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://$url")))
    }

    private fun openContacts(contacts: String) {
        App.getAnalyticsTracker()?.logPlaceEvent(
            PlaceEvent.CALL_PLACE_ON_PLACE_SCREEN,
            PlaceParams.fromPlace(place)
        )
        // The raw string from the phone adapter goes straight to dialPhoneNumber.
        dialPhoneNumber(contacts)
    }

    private fun showImages(imagesList: List<String>) {
        with(binding.appBar) {
            hide(placeToolbarNoImage)
            show(placeCollapsingToolbar)
            val width = resources.displayMetrics.widthPixels
            // Image header keeps a 16:9 ratio
            val height = width / 16 * 9
            placeCollapsingToolbar.layoutParams.height = height
            placeViewPager.adapter = PlaceImagesAdapter(
                activity as Context,
                imagesList
            )
            // Page indicators are bound only when there is more than one image.
            if (imagesList.size > 1) {
                placeImagesIndicators.setViewPager(placeViewPager)
            }
            // The menu must be inflated before ToolbarCollapseHelper reads the share item's icon
            // from it.
            setupToolbar(placeToolbar)
            ToolbarCollapseHelper(
                requireContext(),
                placeActionBar,
                placeCollapsingToolbar,
                getString(R.string.contacts),
                placeToolbar.navigationIcon,
                placeToolbar.menu?.findItem(R.id.place_share_button)?.icon
            ).bindScrollListener()
        }
    }

    private fun showNoImageToolbar() {
        with(binding.appBar) {
            hide(placeCollapsingToolbar)
            show(placeToolbarNoImage)
            setupToolbar(placeToolbarNoImage)
        }
    }

    companion object FragmentPlaceCompanion {
        /**
         * The bundle key must match the "place" key read in onViewCreated. The listener lives only
         * in the field, not the bundle, so a recreated fragment lacks it.
         */
        fun newInstance(place: Place, listener: () -> Unit): PlaceFragment {
            val placeFragment = PlaceFragment()
            val bundle = Bundle()
            bundle.putParcelable("place", place)
            placeFragment.arguments = bundle
            placeFragment.backClickListener = listener
            return placeFragment
        }
    }
}
