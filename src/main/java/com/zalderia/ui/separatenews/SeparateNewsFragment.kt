/*
 * Shows one news item: its title, its HTML body in a web view, an optional picture header with a
 * collapsing toolbar, a list of linked places and, when offline, an authorize button. newInstance
 * puts the item into the fragment arguments, and newsItemDelegate reads it back lazily.
 * onViewCreated hands that item to the Moxy presenter, binds the content and requests the places.
 * The presenter then drives the screen through the SeparateNewsView overrides. placeAdapter must
 * be built in onCreate before onViewCreated attaches it, and toolbarHelper exists only after
 * showToolbarPictures runs.
 */
package com.zalderia.ui.separatenews

import android.annotation.TargetApi
import android.content.Context
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.App
import com.zalderia.analytics.models.PlaceParams
import com.zalderia.app.ToolbarCollapseHelper
import com.zalderia.extensions.goneAll as hide
import com.zalderia.extensions.openShareDialog
import com.zalderia.extensions.setTopPadding
import com.zalderia.extensions.visibleAll as show
import com.zalderia.image.loadUrl as loadBackgroundUrl
import com.zalderia.app.showDoubleActionDialog as showDoubleActionTextDialogWithDefaults
import com.zalderia.databinding.FragmentSeparatenewsBinding
import com.zalderia.camera.BaseFragment
import com.zalderia.myautoservice.R
import com.zalderia.staff.domain.NewsItem
import com.zalderia.staff.room.tables.Place
import com.zalderia.analytics.GeneralEvent
import com.zalderia.analytics.PlaceEvent
import com.zalderia.ui.main.MainActivity
import com.zalderia.ui.separatenews.places.PlaceAdapter
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class SeparateNewsFragment : BaseFragment(R.layout.fragment_separatenews), SeparateNewsView {

    private val binding by viewBinding(FragmentSeparatenewsBinding::bind)

    @InjectPresenter
    lateinit var presenter: SeparateNewsPresenter

    private lateinit var placeAdapter: PlaceAdapter

    private var toolbarHelper: ToolbarCollapseHelper? = null

    private var newsLocationManager: LocationManager? = null

    /**
     * Defaults to the activity's back press; only newInstance replaces it with the caller's
     * listener.
     */
    private var backClickListener: () -> Unit = { activity?.onBackPressed() }

    /**
     * Falls back to an empty NewsItem when no arguments or no parcel under NEWS_ITEM are present,
     * so later reads never see null.
     */
    private val newsItemDelegate by lazy { arguments?.getParcelable<NewsItem>(NEWS_ITEM) ?: NewsItem() }

    companion object {
        private const val NEWS_ITEM = "newsItem"

        fun newInstance(itemNews: NewsItem, listener: () -> Unit) = SeparateNewsFragment().apply {
            val bundle = Bundle().apply {
                putParcelable(NEWS_ITEM, itemNews)
            }

            this.arguments = bundle
            backClickListener = listener
            // The location manager is looked up from the application context, not from the hosting
            // activity.
            newsLocationManager =
                App.getInstance().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        }
    }


    /**
     * Does nothing while toolbarHelper is null, which is the case until showToolbarPictures has
     * run.
     */
    private fun toggleCollapsing() = toolbarHelper?.run {
        if (canShowExpandedIcon()) {
            collapse()
        } else {
            expand()
        }
    }

    private fun openPlaceScreen(place: Place) {
        App.getAnalyticsTracker()?.logPlaceEvent(PlaceEvent.CLICK_PLACE_ON_NEWS_ITEM_SCREEN, PlaceParams.create(place))
        (activity as MainActivity).showPlaceDetail(place)
    }

    private fun setupAuthButton() {
        // The button is shown only in offline mode; otherwise it keeps whatever visibility the
        // layout gives it.
        if (presenter.isOffline()) {
            val button = binding.authorizeButton
            show(button)

            button.setOnClickListener {
                // Clicks are ignored unless the host is a MainActivity, because dismissing dialogs
                // needs that type.
                if (activity != null && activity is MainActivity) {
                    (activity as MainActivity).dismissDialogs()
                    App.getAnalyticsTracker()?.logGeneralEvent(GeneralEvent.CLICK_AUTH_BUTTON_ON_NEWS_ITEM_SCREEN)
                    mainRouter.navigateToStart()
                }
            }
        }
    }

    private fun setupPlacesList() {
        with(binding.separateNewsPlacesList) {
            adapter = placeAdapter
            layoutManager = LinearLayoutManager(context)
        }
    }

    private fun bindNewsContent() {
        binding.separateNewsName.text = newsItemDelegate.title
        // The HTML is loaded with a null base URL and a null history URL, so the body is rendered
        // only from the item's content string.
        binding.separateNewsDescription.loadDataWithBaseURL(null, newsItemDelegate.content, "text/html", "utf-8", null)
        // The presenter gets the item in onViewCreated before this method runs, so this call sees
        // the current news item.
        presenter.updateGalleryVisibility()
        setupPlacesList()
        setupAuthButton()
    }

    private fun setupToolbarMenu(toolbar: Toolbar) {
        toolbar.inflateMenu(R.menu.m_place)
        toolbar.setNavigationIcon(R.drawable.ic_close_with_state)
        toolbar.setNavigationOnClickListener { backClickListener() }
        toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.place_share_button -> presenter.shareNewsItem()
            }
            // Returning false reports the click as unhandled, even after sharing has been started.
            false
        }
    }

    override fun showToolbarPictures(shareIcon: Drawable?, backIcon: Drawable?) {
        // Each call builds a new helper and drops any earlier one, so only the latest icons drive
        // the collapse animation.
        toolbarHelper = ToolbarCollapseHelper(
            requireContext(),
            binding.toolbar.separateNewsActionBar,
            binding.toolbar.separateNewsCollapsingToolbar,
            getString(R.string.news),
            backIcon,
            shareIcon
        ).apply {
            bindScrollListener()
        }
    }

    override fun showToolbarPicture() {
        val picture = binding.toolbar.separatenewsToolbarPic
        picture.loadBackgroundUrl(presenter.resolveFirstImageUrl(newsItemDelegate.images))
    }

    override fun onOptionsItemSelected(item: MenuItem) = with(item) {
        when (itemId) {
            R.id.place_share_button -> presenter.shareNewsItem()
        }

        // Sharing runs first, then the click still goes to the default handling.
        return@with super.onOptionsItemSelected(this)
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    override fun hideGallery() {
        val toolbarBinding = binding.toolbar
        // Without images, the collapsing header is swapped for the plain toolbar, which gets the
        // same menu and close action.
        hide(toolbarBinding.separateNewsCollapsingToolbar)
        show(toolbarBinding.separatenewsToolbarNoimage)
        setupToolbarMenu(toolbarBinding.separatenewsToolbarNoimage)
    }

    override fun onResume() {
        super.onResume()
        toggleCollapsing()
    }

    override fun showPlaces(places: List<Place>) {
        placeAdapter.setPlaces(places)
        // The places heading is hidden when the list is empty, so an item with no places shows no
        // empty section.
        binding.separateNewsPlacesTitle.visibility = if (places.isNotEmpty()) View.VISIBLE else View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbarBinding = binding.toolbar

        // Both toolbars get top padding equal to the system window inset, so they sit below the
        // status bar. The insets are returned as they came, so other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(toolbarBinding.separateNewsActionBar) { _, insets -> with(toolbarBinding) {
                separatenewsToolbarNoimage.setTopPadding(insets.systemWindowInsetTop)
                separatenewsToolbar.setTopPadding(insets.systemWindowInsetTop)
                insets
            }
        }

        presenter.setNewsItem(newsItemDelegate)
        bindNewsContent()
        presenter.loadPlacesOfNewsItem()
    }

    override fun onResult(msg: String) {
        // On an error message, the positive action retries loading the places and the negative
        // action leaves through the same back listener as the close icon.
        showDoubleActionTextDialogWithDefaults(message = msg,
            positiveText = getString(R.string.action_try_again), negativeText = getString(R.string.back),
            positiveAction = { presenter.loadPlacesOfNewsItem() }, negativeAction = { backClickListener() })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // The adapter has to exist here, because setupPlacesList attaches it during onViewCreated.
        placeAdapter = PlaceAdapter(::openPlaceScreen)
        // The host must be an AppCompatActivity
        activity as AppCompatActivity
        // Replaces the VM policy with an empty one
        val policy = StrictMode.VmPolicy.Builder().build()
        // A VM policy set through StrictMode applies to the whole process, not only to this
        // fragment.
        StrictMode.setVmPolicy(policy)
    }

    override fun showGallery() {
        val toolbarBinding = binding.toolbar
        hide(toolbarBinding.separatenewsToolbarNoimage)
        show(toolbarBinding.separateNewsCollapsingToolbar)

        val toolbar = toolbarBinding.separatenewsToolbar
        // The menu is inflated before the icons are read below; otherwise the share icon lookup
        // would return null.
        setupToolbarMenu(toolbar)
        presenter.loadToolbarPicture()

        val shareIcon = toolbar.menu?.findItem(R.id.place_share_button)?.icon
        val backIcon = toolbar.navigationIcon
        presenter.setToolbarPictures(shareIcon, backIcon)
    }

    override fun dismiss() {
        val imageUrl = presenter.resolveFirstImageUrl(newsItemDelegate.images)
        // The share text is the title and the presenter's HTML content joined by a newline, sent
        // together with the first image URL.
        openShareDialog("${newsItemDelegate.title}\n${presenter.getHtmlContent()}", imageUrl)
    }

    /**
     * Moxy calls this to build the presenter, which receives this fragment's context.
     */
    @ProvidePresenter
    fun createPresenter() = SeparateNewsPresenter(requireContext())
}
