/*
 * Shows places grouped into category tabs, with pull-to-refresh, a search box and the location
 * permission flow, and serves as the view side of AddressesPresenter. User actions (refresh,
 * search submit, permission results) go to the presenter, and the presenter calls back
 * showCategories, showPlacesInCategory, showFilteredPlaces and onResult. showCategories has to run
 * before showPlacesInCategory, because that method dereferences pagerAdapter with !!. The
 * returnedFromSettings flag is set by the settings-cancel callbacks and read in onResume, so
 * places reload once the user comes back.
 */
package com.zalderia.ui.addresses

import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.extensions.animateView as animateVisibility
import com.zalderia.extensions.deleteBottomBarTransitions as clearBottomBarTransitions
import com.zalderia.extensions.showToast
import com.zalderia.app.checkBackgroundLocationPermission as hasBackgroundLocationPermissionForFragment
import com.zalderia.app.checkLocationAndForegroundServicePermissions as hasLocationAndForegroundServicePermissionsForFragment
import com.zalderia.app.checkLocationPermission as hasLocationPermissionForFragment
import com.zalderia.app.requestBackgroundLocationPermission
import com.zalderia.app.requestLocationAndForegroundServicePermissions
import com.zalderia.app.showBackgroundRestrictionsDialog as showBackgroundRestrictionsDialogForFragment
import com.zalderia.databinding.FragmentAddressesParentBinding
import com.zalderia.myautoservice.R
import com.zalderia.camera.SwipeListFragment
import com.zalderia.service.geopush.GeoPushWorker
import com.zalderia.staff.room.tables.Place
import com.zalderia.RegistrationStore
import com.zalderia.ui.addresses.list.CategoriesPagerAdapter
import com.zalderia.ui.main.MainActivity

class AddressesParentFragment : SwipeListFragment(R.layout.fragment_addresses_parent), AddressesParentView {

    /**
     * Must be assigned before the view is created, since onViewCreated and onRefresh read it;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: AddressesPresenter
    /**
     * Null until the presenter calls showCategories, which replaces it with a new adapter on every
     * call.
     */
    private var pagerAdapter: CategoriesPagerAdapter? = null
    private var returnedFromSettings = false

    /**
     * The refresh gesture triggers both a place refresh and an update through the presenter, in
     * that order.
     */
    override fun onRefresh() {
        presenter.refreshPlaces(false)
        presenter.updatePlaces()
    }

    // The layout of the view shown now; none once the view is gone (onDestroy hides the indicator).
    private val refreshLayoutView: SwipeRefreshLayout? get() = view?.let { binding.addressesRefresh }
    /**
     * Binds lazily through requireView, so it is only usable between onViewCreated and view
     * destruction.
     */
    private val binding: FragmentAddressesParentBinding by viewBinding { FragmentAddressesParentBinding.bind(requireView()) }
    private val args: AddressesParentFragmentArgs by navArgs()

    /**
     * Kept across menu recreation, so onCreateOptionsMenu can restore the text and
     * onPrepareOptionsMenu can reopen the search box.
     */
    private var searchQuery: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        clearBottomBarTransitions()
        setHasOptionsMenu(true)
        // The toolbar is adjusted only when the host is MainActivity and the navigation argument
        // isFromMain is true.
        withMainActivity { mainActivity ->
            if (args.isFromMain) setToolbarForFragmentFromMainScreen(mainActivity)
        }
    }

    /**
     * Returns true for every item, including those passed on to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The keyboard is hidden before navigating up so it does not stay open over the
                // previous screen.
                hideKeyboard()
                findNavController().navigateUp()
            }
            else -> super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.m_addresses, menu)
        val search = menu.findItem(R.id.addressesSearchView)
        val searchView = search.actionView as SearchView
        val searchEditFrame =
            searchView.findViewById<LinearLayout>(R.id.search_edit_frame)
        // Zeroing the left margin and the start padding below lines the search text up with the
        // toolbar edge.
        val lp = searchEditFrame.layoutParams as LinearLayout.LayoutParams
        lp.leftMargin = 0

        val searchEditText: EditText = searchView.findViewById(R.id.search_src_text)
        searchEditText.setPadding(0, searchEditText.paddingTop, searchEditText.paddingRight, searchEditText.paddingBottom)

        // Submitting here re-runs the filter for a restored non-empty query; SearchView does not
        // submit an empty query.
        searchView.setQuery(searchQuery, true)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                searchQuery = query ?: ""
                // A null query is treated as an empty string, and filtering targets the page
                // currently shown in the pager.
                presenter.getFilteredPlaces(query ?: "", binding.addressesViewPager.currentItem)
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Returning false leaves typing to SearchView's default handling, so filtering
                // happens only on submit.
                return false
            }

        })
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        if (searchQuery.isNotEmpty()) {
            (menu.findItem(R.id.addressesSearchView).actionView as SearchView).isIconified = false
        }
    }

    override fun getRefreshLayout(): SwipeRefreshLayout? =
        refreshLayoutView

    /**
     * Pull-to-refresh is enabled only on the first page; see setupPageChangeListener.
     */
    private fun setRefreshEnabled(enabled: Boolean) {
        binding.addressesRefresh.isEnabled = enabled
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            // With the permissions granted, places reload, and a registered phone is offered geo
            // push: scheduling when the presenter reports permission, a prompt otherwise. In both
            // branches the trailing lambda requests background location and cancel sets
            // returnedFromSettings.
            1001 -> {
                if (hasLocationAndForegroundServicePermissionsForFragment()) {
                    presenter.refreshPlaces(false)
                    if (RegistrationStore.hasRegistrationPhone()) {
                        if (presenter.hasPermission()) {
                            GeoPushWorker.scheduleWork(
                                context = requireContext(),
                                isOverlapAllowed = true,
                                cancel = { onGoToSystemSettingsListener() }
                            ) {
                                requestBackgroundLocationPermission()
                            }
                        } else {
                            GeoPushWorker.showEnablePrompt(
                                context = requireContext(),
                                isOverlapAllowed = true,
                                cancel = { onGoToSystemSettingsListener() }
                            ) {
                                requestBackgroundLocationPermission()
                            }
                        }
                    }
                }
            }
            1002 -> {
                // The background restrictions dialog appears only when a phone is registered and
                // background location is granted; its callback marks a settings trip so onResume
                // reloads.
                if (RegistrationStore.hasRegistrationPhone() &&
                    hasBackgroundLocationPermissionForFragment()
                ) {
                    showBackgroundRestrictionsDialogForFragment { onGoToSystemSettingsListener() }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reload places after coming back from the system settings screen
        if (returnedFromSettings) {
            presenter.refreshPlaces(false)
            // Cleared so that later resumes without a settings trip do not reload again.
            returnedFromSettings = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupPageChangeListener()

        presenter.lastTimeUpdated.observe(viewLifecycleOwner, {
            // Reloads for null or any value other than -1L. For example, 0L reloads and -1L does
            // nothing.
            if (it == null || it != -1L)
                presenter.refreshPlaces(false)
        })

        // Runs 200 ms later on the looper of the calling thread. Without the permissions it
        // requests them, passing the GPS state, and updates places in the callback.
        Handler().postDelayed({
            if (hasLocationAndForegroundServicePermissionsForFragment()) {
                if (RegistrationStore.hasRegistrationPhone()) {
                    GeoPushWorker.showEnablePrompt(
                        context = requireContext(),
                        isOverlapAllowed = true,
                        cancel = { onGoToSystemSettingsListener() }
                    ) { requestBackgroundLocationPermission() }
                }
            } else {
                requestLocationAndForegroundServicePermissions(presenter.isGpsEnabled()) {
                    presenter.updatePlaces()
                }
            }
        }, 200)
    }

    private fun onGoToSystemSettingsListener() {
        returnedFromSettings = true
    }

    private fun setupPageChangeListener() {
        binding.addressesViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                // Only page 0 allows refreshing; for example, selecting page 2 disables the swipe
                // gesture.
                setRefreshEnabled(position == 0)
            }

        })
    }

    override fun onResult(msg: String) {
        requireContext().showToast(msg)
    }

    override fun showPlacesInCategory(places: List<Place>, category: String, position: Int) {
        (pagerAdapter!!.getCachedFragment(position) as AddressesChildView?)?.showPlaces("", places)
        pagerAdapter!!.notifyDataSetChanged()
    }

    override fun showCategories(categories: List<String>) {
        pagerAdapter = CategoriesPagerAdapter(
            fm = childFragmentManager,
            categories = categories,
            isEditable = hasLocationPermissionForFragment()
        )
        binding.addressesViewPager.apply {
            adapter = pagerAdapter
            // Setting the limit to the category count keeps every page alive instead of destroying
            // it off screen; for example, with 4 categories the limit is 4.
            offscreenPageLimit = categories.size
        }

        binding.addressesTabLayout.setupWithViewPager(binding.addressesViewPager)

        // The tab strip is animated into view only for two or more categories, and a single
        // category leaves it unchanged.
        if (categories.size > 1) requireContext().animateVisibility(binding.addressesTabLayout, true)
    }

    override fun showFilteredPlaces(key: String, places: List<Place>) {
        (pagerAdapter?.getCachedFragment(binding.addressesTabLayout.selectedTabPosition) as AddressesChildView?)?.showPlaces(key, places)
    }

    /**
     * Calls work only when the hosting activity is a MainActivity; otherwise nothing happens.
     */
    private fun withMainActivity(work: (MainActivity) -> Unit) {
        (activity as? MainActivity)?.let(work)
    }
}
