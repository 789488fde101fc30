/*
 * Turns a scanned string into an earn request and publishes the outcome through two LiveData
 * streams: a one-shot event for a scan that cannot be parsed, and a loadable star count for a
 * valid one. The earn call runs on the IO dispatcher through launchLoadableJob, and the returned
 * job is kept in scanJob so that onScanned can check it before starting another.
 */
package com.zalderia.ui.stars.scanner

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalderia.ui.base.viewmodel.BaseViewModel
import com.zalderia.ui.base.viewmodel.Event
import com.zalderia.staff.api.requests.EarnRequest
import com.zalderia.staff.models.Loadable
import com.zalderia.usecases.stars.StarsUc
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.koin.core.component.inject

class StarsScannerViewModel : BaseViewModel() {

    private val repository: StarsUc by inject()

    private val _invalidScanEvent = MutableLiveData<Event<Unit>>()
    val invalidScanEvent: LiveData<Event<Unit>> = _invalidScanEvent
    private val _starsEarned = MutableLiveData<Loadable<Double>>()
    val starsEarned: LiveData<Loadable<Double>> = _starsEarned

    private var scanJob: Job? = null

    fun onScanned(value: String) {
        val earnRequest = EarnRequest.create(value)
        if (earnRequest != null) {
            // A new scan is ignored while the previous earn request is still running
            if (scanJob.isJobDone()) {
                scanJob = launchLoadableJob(Dispatchers.IO, _starsEarned) {
                    repository.earnStars(earnRequest).starsEarned
                }
            }
        } else {
            // Assigned with value rather than postValue, so onScanned must be called on the main
            // thread.
            _invalidScanEvent.value = Event(Unit)
        }
    }
}
