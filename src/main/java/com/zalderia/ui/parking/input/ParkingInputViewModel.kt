/*
 * Holds the hand-typed ticket number, reports whether it has the required length, and loads the
 * matching ticket on request. onNumberChanged must run before onNumberInputCompleted, because a
 * load starts only when the last validation passed and job2.isJobDone() returns true. Results
 * reach the screen through ticketLiveData, wrapped in Event and Loadable.
 */
package com.zalderia.ui.parking.input

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalderia.staff.models.Loadable
import com.zalderia.staff.models.clonesmodels.ParkingTicket
import com.zalderia.ui.base.viewmodel.BaseViewModel
import com.zalderia.ui.base.viewmodel.Event
import com.zalderia.usecases.parking.ParkingUc
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.koin.core.component.inject

class ParkingInputViewModel : BaseViewModel() {
    // <editor-fold desc="Dependencies">
    private val useCase: ParkingUc by inject()
    // </editor-fold>

    private val validationResult = MutableLiveData<Boolean>()
    private val ticketState = MutableLiveData<Event<Loadable<ParkingTicket>>>()

    private var job2: Job? = null

    var number = ""
        private set

    fun onNumberChanged(number: String) {
        this.number = number
        // A ticket number counts as complete at 28 characters
        validationResult.value = number.length == 28
    }

    val validationState: LiveData<Boolean>
        get() = validationResult

    val ticketLiveData: LiveData<Event<Loadable<ParkingTicket>>>
        get() = ticketState

    fun onNumberInputCompleted() {
        // validationResult.value stays null until the first onNumberChanged call, so a tap before
        // any typing starts nothing; job2 is replaced only after the isJobDone check passes.
        if (validationResult.value == true && job2.isJobDone()) {
            job2 = launchEventLoadableJob(Dispatchers.IO, ticketState) {
                // number is read when the block runs on the IO dispatcher, so it is the value at
                // that moment.
                useCase.getParkingTicket(number)
            }
        }
    }
}
