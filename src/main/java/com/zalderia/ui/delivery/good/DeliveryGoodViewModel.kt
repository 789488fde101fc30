/*
 * Passes the chosen session good to the injected delivery use case on the main dispatcher.
 */
package com.zalderia.ui.delivery.good

import com.zalderia.staff.domain.delivery.DeliverySessionGood
import com.zalderia.ui.base.viewmodel.BaseViewModel
import com.zalderia.usecases.delivery.DeliveryUc
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.koin.core.component.inject

class DeliveryGoodViewModel : BaseViewModel() {
    private var updateJob: Job? = null
    private val useCase: DeliveryUc by inject()

    fun updateSessionItem(item: DeliverySessionGood) {
        // A call starts a job only when isJobDone reports updateJob finished; otherwise the item
        // is dropped.
        if (isJobDone(updateJob)) {
            updateJob = launchJob(Dispatchers.Main) {
                useCase.removeSessionGood(item)
            }
        }
    }
}
