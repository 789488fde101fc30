/*
 * Loads delivery zone and time-range properties for given coordinates on the IO dispatcher and
 * publishes each outcome as an Event-wrapped Loadable through LiveData. Callers observe
 * deliveryZoneProperties and deliveryRangeProperties, then pass the loaded values back through
 * applyZoneProperties and applyRangeProperties so they land in preference-backed fields. Each
 * background operation keeps its own Job, and a new one starts only when isDone() holds for the
 * previous one, so overlapping calls are dropped rather than queued.
 */
package com.zalderia.delivery

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalderia.staff.domain.delivery.DeliveryRangeProperties
import com.zalderia.staff.domain.delivery.DeliverySessionGood
import com.zalderia.staff.domain.delivery.DeliveryZoneProperties
import com.zalderia.staff.models.Loadable
import com.zalderia.staff.utils.sharedpref.PreferenceManager
import com.zalderia.staff.utils.sharedpref.PreferencesDelegate
import com.zalderia.ui.base.viewmodel.BaseViewModel
import com.zalderia.ui.base.viewmodel.Event
import com.zalderia.usecases.delivery.DeliveryUc
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.koin.core.component.inject
import kotlin.coroutines.CoroutineContext

abstract class BaseDeliveryViewModel : BaseViewModel() {

    protected val repo by inject<DeliveryUc>()
    protected val pref by inject<PreferenceManager>()
    // The names the screen models use.
    protected val repository get() = repo
    protected val preferences get() = pref
    /**
     * One job per operation, so a running fetch of one kind never blocks another kind.
     */
    private var deliveryTimeRangeJob: Job? = null
    private var sessionInsertJob: Job? = null
    private var sessionClearJob: Job? = null
    private var zoneFetchJob: Job? = null

    /**
     * Each property is bound by PreferencesDelegate to pref under the quoted key, with the third
     * argument as its starting value; isFast is also read by fetchWorkTimeRange.
     */
    var isFast by PreferencesDelegate(pref, "deliveryFast", false)
    var minOrderSum by PreferencesDelegate(pref, "orderMinSum", 800)
    var deliveryStartTime by PreferencesDelegate(pref, "deliveryMinTime", "")
    var deliveryEndTime by PreferencesDelegate(pref, "deliveryMaxTime", "")
    var deliveryTime by PreferencesDelegate(pref, "deliveryTime", 60)

    var deliveryDate by PreferencesDelegate(pref, "deliveryDate", "")

    /**
     * Private mutable sources exposed read-only below; each fetch writes its result into exactly
     * one of them.
     */
    private val zoneProperties = MutableLiveData<Event<Loadable<DeliveryZoneProperties>>>()
    private val rangeProperties = MutableLiveData<Event<Loadable<DeliveryRangeProperties>>>()

    val deliveryRangeProperties: LiveData<Event<Loadable<DeliveryRangeProperties>>> get() = rangeProperties
    val deliveryZoneProperties: LiveData<Event<Loadable<DeliveryZoneProperties>>> get() = zoneProperties

    /**
     * Passes through to BaseViewModel's launchEventLoadableJob, naming the LiveData that receives
     * the block's outcome.
     */
    private fun <T> callLoadableJob(context: CoroutineContext, liveData: MutableLiveData<Event<Loadable<T>>>, block: suspend () -> T) =
        launchEventLoadableJob(context, liveData, block)

    private fun callJob(context: CoroutineContext, block: suspend () -> Unit) = launchJob(context, block = block)

    private fun fetchDeliveryZones(coordinates: List<String>) {
        // Unless isDone() holds for the stored job, this call does nothing and the earlier request
        // stands.
        if (zoneFetchJob.isDone())
            zoneFetchJob = callLoadableJob(Dispatchers.IO, zoneProperties) { repo.getZoneProperties(coordinates) }
    }

    private fun fetchWorkTimeRange(coordinates: List<String>) {
        if (deliveryTimeRangeJob.isDone())
            // isFast is read inside the block, so the value current when the block runs is sent
            // with the coordinates.
            deliveryTimeRangeJob = callLoadableJob(Dispatchers.IO, rangeProperties) {
                repo.getRangeProperties(isFast, coordinates)
            }
    }

    fun insertSessionItem(item: DeliverySessionGood) {
        // Same guard as the fetches: a call made while isDone() is false for the stored job is
        // dropped, item included.
        if (sessionInsertJob.isDone())
            sessionInsertJob = callJob(Dispatchers.IO) { repo.removeSessionGood(item) }
    }

    // An empty time string selects the fastest delivery
    fun applyDeliveryTime(timeString: String) {
        if (timeString.isNotEmpty()) {
            deliveryDate = timeString
            isFast = false
        } else {
            // Clearing the date keeps a previously chosen slot from surviving the switch to fast
            // delivery.
            deliveryDate = ""
            isFast = true
        }
    }

    fun applyRangeProperties(properties: DeliveryRangeProperties) {
        // Copies the loaded range into the preference-backed fields so later reads of
        // deliveryStartTime and deliveryEndTime return it.
        deliveryStartTime = properties.startTime
        deliveryEndTime = properties.endTime
    }

    fun applyZoneProperties(properties: DeliveryZoneProperties) {
        // Copies the loaded zone values into preferences, replacing the defaults of 60 and 800.
        deliveryTime = properties.deliveryTime
        minOrderSum = properties.minOrderSum
    }

    fun clearSessionHistory() {
        // Guarded like the other jobs, so repeated calls while the refresh is running are ignored.
        if (sessionClearJob.isDone())
            sessionClearJob = callJob(Dispatchers.IO) { repo.refreshGoods() }
    }

    fun loadDeliveryData(coordinates: List<String>) {
        // Both fetches start independently; neither waits for the other, and each posts to its own
        // LiveData.
        fetchDeliveryZones(coordinates)
        fetchWorkTimeRange(coordinates)
    }
}
