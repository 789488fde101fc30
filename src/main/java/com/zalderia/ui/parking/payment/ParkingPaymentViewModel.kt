/*
 * Backs the parking payment screen: it loads the default bank card and the current bonus card,
 * exposes tariff values, and buys a parking ticket either normally or by stars. Each load runs
 * through launchLoadableJob or launchEventLoadableJob on the main dispatcher and publishes its
 * result into a private MutableLiveData. The screen reads that data through read-only getters.
 * Both purchase methods store their job in buyJob, so a new purchase of either kind starts only
 * after the previous one is done.
 */
package com.zalderia.ui.parking.payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalderia.app.RemoteConfig
import com.zalderia.p.cards.CardUc
import com.zalderia.staff.domain.BankCardData
import com.zalderia.staff.domain.Card
import com.zalderia.staff.models.Loadable
import com.zalderia.staff.models.clonesmodels.ParkingTicket
import com.zalderia.ui.base.viewmodel.BaseViewModel
import com.zalderia.ui.base.viewmodel.Event
import com.zalderia.usecases.parking.ParkingUc
import com.zalderia.usecases.payment.PaymentUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.koin.core.component.inject
import java.util.Date

class ParkingPaymentViewModel : BaseViewModel() {
    private var bankCardJob: Job? = null
    private var buyJob: Job? = null
    private val bonusCardUseCase by inject<CardUc>()
    private val ticketUseCase by inject<ParkingUc>()
    private val bankCardUseCase by inject<PaymentUseCase>()
    private val bankCardLiveData = MutableLiveData<Loadable<BankCardData?>>()
    private val cardLiveData = MutableLiveData<Loadable<Card?>>()
    /**
     * The value is wrapped in Event and carries the exit date returned by a successful purchase.
     */
    private val buyResultLiveData = MutableLiveData<Event<Loadable<Date>>>()
    private val tariffs by lazy {
        RemoteConfig.getParkingTariffs()
    }
    /**
     * These initializers run when the view model is constructed, so the lazy tariffs are read at
     * once. The list needs at least two entries, with the count taken from the first and the cost
     * from the second, or construction throws IndexOutOfBoundsException.
     */
    private val maxTicketCount = tariffs[0].maxCount
    private val ticketCost = tariffs[1].cost

    fun getBankCardLiveData(): LiveData<Loadable<BankCardData?>> {
        return bankCardLiveData
    }

    fun getCardLiveData(): LiveData<Loadable<Card?>> {
        return cardLiveData
    }

    fun getBuyResultLiveData(): LiveData<Event<Loadable<Date>>> {
        return buyResultLiveData
    }

    fun getMaxTicketCount(): Int? {
        return maxTicketCount
    }

    fun getTicketCost(): Int {
        return ticketCost
    }

    fun loadBankCard() {
        // A new request starts only when isJobDone reports the stored job as done, so repeated
        // calls do not start parallel loads.
        if (bankCardJob.isJobDone()) {
            val newJob = launchLoadableJob(
                context = Dispatchers.Main,
                liveData = bankCardLiveData
            ) {
                bankCardUseCase.getBankCardRemoteDefault()
            }
            bankCardJob = newJob
        }
    }

    fun loadBonusCard() {
        // Unlike loadBankCard, this load keeps no job reference and has no guard, so each call
        // starts a new load.
        launchLoadableJob(
            context = Dispatchers.Main,
            liveData = cardLiveData
        ) {
            bonusCardUseCase.getCurrentCard()
        }
    }

    fun buyParkingTicket(parkingTicket: ParkingTicket, bonusToPay: Boolean) {
        if (buyJob.isJobDone()) {
            val newJob = launchEventLoadableJob(
                context = Dispatchers.Main,
                liveData = buyResultLiveData
            ) {
                ticketUseCase.buyTicket(parkingTicket, bonusToPay).exitDate
            }
            buyJob = newJob
        }
    }

    /**
     * Покупает входной билет по звездам
     * */
    fun buyParkingTicketByStars(parkingTicket: ParkingTicket) {
        if (buyJob.isJobDone()) {
            val newJob = launchEventLoadableJob(
                context = Dispatchers.Main,
                liveData = buyResultLiveData
            ) {
                ticketUseCase.buyTicketByStars(parkingTicket).exitDate
            }
            buyJob = newJob
        }
    }
}
