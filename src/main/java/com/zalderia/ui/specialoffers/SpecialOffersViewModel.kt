/*
 * Holds one special offer, picked by id from the use case's offer stream, and lets the screen hide
 * it. The hide action reads the offer stored by loadSpecialOffer, so it does nothing until a load
 * has found a match.
 */
package com.zalderia.ui.specialoffers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zalderia.myautoservice.R
import com.zalderia.staff.domain.SpecialOffersItem
import com.zalderia.staff.models.Loadable
import com.zalderia.ui.base.viewmodel.BaseViewModel
import com.zalderia.ui.base.viewmodel.Event
import com.zalderia.usecases.specialoffers.SpecialOffersUc
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.core.component.inject

class SpecialOffersViewModel : BaseViewModel() {
    private val repository: SpecialOffersUc by inject()

    private val specialOffer = MutableLiveData<SpecialOffersItem>()
    /**
     * The cast only narrows the declared type, so observers get a read-only view that may hold
     * null when no offer matched.
     */
    fun getSpecialOffer() = specialOffer as LiveData<SpecialOffersItem?>
    val currentSpecialOffer get() = specialOffer.value

    /**
     * Keeps the running hide request so the next request can check it before starting another.
     */
    private var activationJob: Job? = null

    private val loadState = MutableLiveData<Event<Loadable<Unit>>>()
    fun getLoadState() = loadState as LiveData<Event<Loadable<Unit>>>

    fun loadSpecialOffer(id: Long) {
        viewModelScope.launch {
           repository.getSpecialOffers()
                .catch { postMessageRes(R.string.special_offers_error_loading) }
                .collect { list ->
                    specialOffer.value = list.firstOrNull { offer ->
                        offer.id == id
                    }
                }
        }
    }

    fun changeActivationSpecialOffers() {
        // A new hide request starts only when isJobDone accepts the stored job, which is still
        // null before the first call.
        if (activationJob.isJobDone()) {
            val specialOfferItemId = currentSpecialOffer?.id
            if (specialOfferItemId != null) {
                // The request runs on the IO dispatcher, and its result is reported through
                // loadState.
                activationJob = launchEventLoadableJob(
                    Dispatchers.IO,
                    loadState
                ) {
                    repository.hideOffer(specialOfferItemId)
                }
            }
        }
    }
}
