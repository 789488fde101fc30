/*
 * Drives the delivery map screen: on creation it starts watching saved addresses and loading
 * delivery zones. It then either checks an address passed in or, with none, clears deliveryDate
 * and watches the session's goods. Results reach the screen through LiveData: addressResult
 * carries an address that passed the checks, detailsRequiredEvent asks for more details, and
 * dialogs go through postMessage. Address writes and the zone load each keep their own Job and
 * start again only when isJobDone reports the previous one finished. selectAddress is the main
 * entry point and turns a street, house and city list into a checked address.
 */
package com.zalderia.ui.delivery.map

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zalderia.myautoservice.R
import com.zalderia.staff.domain.delivery.DeliveryAddress
import com.zalderia.staff.domain.delivery.DeliveryMapFeature
import com.zalderia.staff.models.Loadable
import com.zalderia.ui.base.viewmodel.DialogMessage
import com.zalderia.ui.base.viewmodel.Event
import com.zalderia.delivery.BaseDeliveryViewModel
import com.yandex.mapkit.geometry.Point
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class DeliveryMapViewModel(address: DeliveryAddress?) : BaseDeliveryViewModel() {
    private val savedAddresses: MutableLiveData<List<DeliveryAddress>> = MutableLiveData()
    private val addressResult =
        MutableLiveData<Event<DeliveryAddress>>()
    private val deliveryZones: MutableLiveData<Loadable<List<DeliveryMapFeature>>> =
        MutableLiveData()
    private val detailsRequiredEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    private var insertAddressJob: Job? = null
    private var deleteAddressJob: Job? = null
    private var deliveryZonesJob: Job? = null
    /**
     * Limits the unfinished-order dialog to one showing, even though the goods flow may emit many
     * times.
     */
    private var orderWarningShown = false

    init
    {
        getSavedAddresses()
        getDeliveryZones()
        when (address) {
            null -> {
                deliveryDate = ""
                getChosenGoods()
            }
            else -> {
                // validateAddress returns true for a bad address, so the address is published only
                // when both location and city are non-empty.
                if (!validateAddress(address.location, address.city)) {
                    addressResult.value = Event(address)
                }
            }
        }
    }

    /**
     * Posts the unavailable-address dialog and returns true when either value is empty; otherwise
     * returns false.
     */
    private fun validateAddress(street: String, city: String): Boolean {
        var invalid = false
        if (street.isEmpty() || city.isEmpty()) {
            postMessage(DialogMessage.ActionDialog(R.string.error_chosen_address_is_not_available, messageRes = null))
            invalid = true
        }
        return invalid
    }

    private fun getChosenGoods() {
        viewModelScope.launch {
            repository
                .getSessionGoods()
                .collect {
                    // Yes emits detailsRequiredEvent; No clears the session history.
                    if (!it.isEmpty() && !orderWarningShown) {
                        orderWarningShown = true
                        postMessage(
                            DialogMessage.ThreeButtonDialog(
                                titleRes = R.string.order_is_not_finished_title,
                                messageRes = null,
                                positiveAction = {
                                    detailsRequiredEvent.value = Event(Unit)
                                },
                                negativeAction = { clearSessionHistory() },
                                positiveRes = R.string.yes,
                                negativeRes = R.string.no
                            )
                        )
                    }
                }
        }
    }

    private fun getSavedAddresses() {
        viewModelScope.launch {
            repository.getAddresses().collect {
                savedAddresses.value = it.toList()
            }
        }
    }

    fun deleteAddress(address: DeliveryAddress) {
        if (isJobDone(deleteAddressJob)) {
            deleteAddressJob = launchJob(Dispatchers.IO) { repository.removeAddress(address) }
        }
    }

    // The forms the fragment reads and calls these by.
    val deliveryAddresses get() = getSavedAddressesLiveData()
    /**
     * Without this name, the property's getter would have the same JVM signature as the
     * getDefaultGeoPoint() function below.
     */
    @get:JvmName("defaultGeoPointValue") val defaultGeoPoint get() = getDefaultGeoPoint()
    val zoneLoadable get() = deliveryZoneProperties
    val rangeLoadable get() = deliveryRangeProperties
    fun loadDeliveryZones() = getDeliveryZones()
    fun requestDeliveryZone(coordinates: List<String>) = loadDeliveryData(coordinates)
    fun saveAddress(address: DeliveryAddress) = insertAddress(address)
    fun insertAddressFor(street: List<String?>?, point: List<String>?) = selectAddress(street, point)

    fun getAddressResult(): LiveData<Event<DeliveryAddress>> {
        return addressResult
    }

    fun getSavedAddressesLiveData(): LiveData<List<DeliveryAddress>> {
        return savedAddresses
    }

    fun getDefaultGeoPoint(): Point? {
        // Expects comma-separated values such as 55.7,37.6, which becomes Point(55.7, 37.6); any
        // parts after the second are ignored.
        val coordinates = preferences.getServerConfigValue("params/defaultGeoCoordinates", "")
        var point: Point? = null
        // A missing second part or a non-numeric part throws here, and the method then returns
        // null.
        try {
            val rawPoints = coordinates.split(",".toRegex())
            val cleanPoints = rawPoints.dropLastWhile { it.isEmpty() }.toTypedArray()
            point = Point(
                cleanPoints[0].toDouble(),
                cleanPoints[1].toDouble()
            )
        } catch (e: Exception) {
            // Malformed coordinates leave the point unset.
        }
        return point
    }

    fun getDeliveryZones() {
        if (isJobDone(deliveryZonesJob)) {
            deliveryZonesJob =
                launchLoadableJob(Dispatchers.IO, deliveryZones) {
                    repository.getMapFeatures().toList()
                }
        }
    }

    fun getDeliveryZonesLiveData(): LiveData<Loadable<List<DeliveryMapFeature>>> {
        return deliveryZones
    }

    fun getDetailsRequiredEvent(): LiveData<Event<Unit>> {
        return detailsRequiredEvent
    }

    fun insertAddress(address: DeliveryAddress) {
        if (isJobDone(insertAddressJob)) {
            insertAddressJob = launchJob(Dispatchers.IO) { repository.saveAddress(address) }
        }
    }

    /**
     * Reads street, house and city from indexes 0, 1 and 2, using empty text for any missing
     * entry; for [Main, 5, Town] the location is Main 5.
     */
    fun selectAddress(savedAddress: List<String?>?, polygonIds: List<String>?) {
        val street = savedAddress?.getOrNull(0).orEmpty()
        val house = savedAddress?.getOrNull(1).orEmpty()
        val city = savedAddress?.getOrNull(2).orEmpty()
        val mergedStreet = "$street $house"
        // Matches against the last saved-address list received, by exact location and city.
        val matchedAddress = getSavedAddressesLiveData().value?.firstOrNull {
            it.location == mergedStreet && it.city == city
        }
        val newAddress =
            DeliveryAddress(
                location = mergedStreet,
                city = city,
                coordinates = polygonIds.orEmpty()
            )

        // Trimming makes a location with no street and no house count as empty.
        if (validateAddress(mergedStreet.trim(), city)) {
            return
        }

        // The details event fires only for a saved match with both entrance and apartment filled;
        // no match, or a match missing either field, publishes the new address with polygonIds as
        // its coordinates.
        when (
            matchedAddress?.entrance.isNullOrEmpty() ||
                    matchedAddress?.apartment.isNullOrEmpty()
        ) {
            false ->
                detailsRequiredEvent.value = Event(Unit)
            else -> addressResult.value = Event(newAddress)
        }
    }
}
