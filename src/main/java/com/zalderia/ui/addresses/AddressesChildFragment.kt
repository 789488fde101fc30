/*
 * Shows the places of one addresses page and routes each row's actions. newInstance writes two
 * flags into the arguments, and both go to the adapter. The adapter also gets three callbacks:
 * open details, contact, and book. Each callback logs an analytics event for the place before it
 * acts. In moll mode, contact posts the place on the main-thread bus instead of dialing.
 * showPlaces feeds the list, and the RecyclerFragment overrides supply its view, adapter and
 * refresh layout.
 */
package com.zalderia.ui.addresses

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.App
import com.zalderia.analytics.PlaceEvent
import com.zalderia.analytics.models.PlaceParams
import com.zalderia.databinding.FragmentAddressesChildBinding
import com.zalderia.bus.MainThreadBusHolder
import com.zalderia.bus.SlotResult
import com.zalderia.camera.RecyclerFragment
import com.zalderia.myautoservice.R
import com.zalderia.staff.room.tables.Place
import com.zalderia.ui.addresses.list.PlacesAdapter
import com.zalderia.ui.main.MainActivity
import com.zalderia.ui.widgets.decoration.DividerDecoration

class AddressesChildFragment : RecyclerFragment(R.layout.fragment_addresses_child), AddressesView {

    private val binding: FragmentAddressesChildBinding by viewBinding(FragmentAddressesChildBinding::bind)
    /**
     * Without arguments, distance display defaults to on and moll mode to off.
     */
    private val distanceEnabled: Boolean by lazy { arguments?.getBoolean("distanceEnabledKey") ?: true }
    private val mollInstance: Boolean by lazy { arguments?.getBoolean("isMollInstance") ?: false }

    private var refreshLayout: SwipeRefreshLayout? = null

    /**
     * Lazy so that the flags are read from the arguments on first use, after newInstance has
     * stored them.
     */
    private val placesAdapter: PlacesAdapter by lazy {
        PlacesAdapter(
            ::openPlaceScreen,
            ::openContacts,
            ::openBookingScreen,
            distanceEnabled,
            mollInstance
        )
    }

    companion object {
        fun newInstance(distanceEnabled: Boolean, isMollInstance: Boolean = false) =
            AddressesChildFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("distanceEnabledKey", distanceEnabled)
                    putBoolean("isMollInstance", isMollInstance)
                }
            }
    }

    private fun openContacts(place: Place) {
        App.component?.logPlaceEvent(PlaceEvent.CALL_PLACE_ON_PARTNERS_SCREEN, PlaceParams.fromPlace(place))
        if (mollInstance) {
            // the chosen place is passed back through the bus instead of dialing
            MainThreadBusHolder.getInstance().post(SlotResult.PlaceChoice(place))
        } else {
            // A place with no phone is passed on as an empty string.
            dialPhoneNumber(place.phone ?: "")
        }
    }

    private fun openPlaceScreen(place: Place) {
        App.component?.logPlaceEvent(PlaceEvent.CLICK_PLACE_ON_PARTNERS_SCREEN, PlaceParams.fromPlace(place))
        (activity as MainActivity).showPlaceDetail(place)
    }

    private fun openBookingScreen(place: Place) {
        App.component?.logPlaceEvent(
            PlaceEvent.CLICK_BOOK_ON_PARTNERS_SCREEN,
            PlaceParams.fromPlace(place)
        )
        // A place without an id navigates with placeId 0.
        navigateWithDirection(AddressesChildDirections.actionPlacesToBookingFragment(place.id ?: 0))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Outside moll mode the list's padding is zeroed on every side, while moll mode keeps the
        // layout's padding.
        if (!mollInstance) {
            with(binding) {
                addressesRecyclerView.setPadding(
                    0, 0, 0, 0
                )
            }
        }
    }

    fun dismiss() {}

    override fun showPlaces(key: String, places: List<Place>) {
        // The key and the list go to the adapter together, which replaces the rows it shows.
        placesAdapter.updatePlaces(key, places)
    }

    /** The parent fragment's layout refreshes every page; a page has none of its own. */
    override fun onRefresh() = Unit

    // start recycler fragment
    override fun getRefreshLayout(): SwipeRefreshLayout? {
        return refreshLayout
    }

    override fun getAdapter(): RecyclerView.Adapter<*> {
        return placesAdapter
    }

    /**
     * Each call adds one more divider decoration to the same view. The !! requires the divider
     * drawable to resolve, or it throws.
     */
    override fun getRecyclerView(): RecyclerView = binding.addressesRecyclerView.apply {
        addItemDecoration(
            DividerDecoration(
                ContextCompat.getDrawable(context, R.drawable.divider)!!
            )
        )
    }
    // end recycler fragment
}
