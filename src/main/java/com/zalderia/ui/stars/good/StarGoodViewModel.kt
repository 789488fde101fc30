/*
 * Holds the loading state of one star good and the state of buying it. Loading of the good starts
 * in the constructor. Both requests run on Dispatchers.IO through launchLoadableJob, with
 * goodState or buyState passed as the target. Screens observe the read-only LiveData getters over
 * those two fields.
 */
package com.zalderia.ui.stars.good

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zalderia.staff.models.Loadable
import com.zalderia.staff.models.clonesmodels.BuyStarGoodModel
import com.zalderia.staff.models.clonesmodels.StarGood
import com.zalderia.ui.base.viewmodel.BaseViewModel
import com.zalderia.usecases.stars.StarsUc
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.koin.core.component.inject

class StarGoodViewModel(goodId: Long) : BaseViewModel() {

    private val repository: StarsUc by inject()

    val goodState = MutableLiveData<Loadable<StarGood>>()
    val buyState = MutableLiveData<Loadable<BuyStarGoodModel>>()
    val buyStateLiveData: LiveData<Loadable<BuyStarGoodModel>> get() = buyState

    val goodStateLiveData: LiveData<Loadable<StarGood>> get() = goodState

    private var buyJob: Job? = null

    /**
     * Loading starts in init, so the good is already being fetched before any observer attaches.
     */
    init {
        loadGood(goodId)
    }

    /**
     * This factory exists because the constructor needs goodId. It returns StarGoodViewModel for
     * whatever class is requested, through an unchecked cast.
     */
    class GoodViewModelFactory(private val goodId: Long) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return StarGoodViewModel(goodId) as T
        }
    }

    private fun loadGood(goodId: Long) {
        launchLoadableJob(Dispatchers.IO, goodState) { repository.getStarGood(goodId) }
    }

    fun buyGood(good: StarGood) {
        // A new purchase starts only when isJobDone accepts the stored job. The new job is then
        // kept, so repeated taps are checked against it.
        if (buyJob.isJobDone()) {
            buyJob = launchLoadableJob(Dispatchers.IO, buyState) { repository.buyStarGood(good) }
        }
    }
}
