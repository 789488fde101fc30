/*
 * Feeds the delivery main screen with LiveData for categories, per-good session amounts, a price
 * total and a load state. Once connected, it loads categories and asks the repository to reset the
 * delivery. loadGoodList joins the goods flow with the session flow and keeps updating its values
 * while either flow emits. The total is recomputed from the same combined list on every emission.
 */
package com.zalderia.ui.delivery.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zalderia.delivery.BaseDeliveryViewModel
import com.zalderia.staff.domain.delivery.DeliverySessionGood
import com.zalderia.staff.models.Loadable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class DeliveryMainViewModel : BaseDeliveryViewModel() {
    private val sessionGoods: MutableLiveData<List<DeliverySessionGood>> = MutableLiveData()

    private var loadJob: Job? = null

    private var goodListJob: Job? = null

    private val categories: MutableLiveData<Set<String>> = MutableLiveData()
    fun loadCategories() {
        viewModelScope.launch {
            repository.getGoods()
                .map { goods ->
                    goods.mapTo(mutableSetOf()) { it.categories }
                }
                .collect {
                    categories.value = it
                }
        }
    }

    fun getCategories(): LiveData<Set<String>> = categories

    fun loadGoodList(query: String = "") {
        // Cancelling the previous collector means that only the latest query writes to
        // sessionGoods and total.
        goodListJob?.cancel()
        goodListJob = viewModelScope.launch {
            // Pairs each matching good with the amount already in the session (0 if absent)
            repository.getGoods().combine(repository.getSessionGoods()) { goods, session ->
                goods.filter {
                    // The match ignores case, and the default empty query matches every good.
                    it.name.contains(query, true)
                }.map { good ->
                    DeliverySessionGood(
                        session.find {
                            it.good?.id == good.id
                        }?.amount ?: 0, good
                    )
                }
            }.collect {
                sessionGoods.value = it
                // Each good adds amount times price, and a missing good counts as price 0. For
                // example, amounts 3 at price 50 and 2 at price 10 give 170.
                total.value = it.sumBy { deliverySessionGood ->
                    deliverySessionGood.amount * (deliverySessionGood.good?.price ?: 0)
                }
            }
        }
    }

    fun getSessionGoods(): LiveData<List<DeliverySessionGood>> = sessionGoods

    /**
     * Returns the position of the first good in the given category. It returns 0 when nothing
     * matches or the list is not loaded yet, which looks the same as a match at the top.
     */
    fun indexOfCategory(category: String): Int {
        val list = sessionGoods.value ?: emptyList()
        val good = list.firstOrNull { it.good?.categories == category }
        return if (good != null) list.indexOf(good) else 0
    }

    private val total: MutableLiveData<Int> = MutableLiveData()

    fun getTotal(): LiveData<Int> = total

    private val loadState: MutableLiveData<Loadable<Unit>> = MutableLiveData()

    fun getLoadState(): LiveData<Loadable<Unit>> = loadState

    fun refreshGoodList() {
        // A new reset starts only when isDone reports true for the previous job, so repeated
        // refreshes do not stack.
        if (loadJob.isDone()) {
            loadJob = launchLoadableJob(Dispatchers.IO, loadState) {
                repository.resetDelivery()
            }
        }
    }

    /**
     * The base class handles the connection first, then categories load and the delivery is reset.
     */
    override fun onConnected() {
        super.onConnected()

        loadCategories()
        refreshGoodList()
    }
}
