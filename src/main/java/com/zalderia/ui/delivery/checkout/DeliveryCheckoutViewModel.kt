/*
 * Holds the checkout screen state: the basket goods and their total, the saved addresses, the card
 * to pay with, and the results of placing and confirming an order. The get methods start
 * collectors in viewModelScope that copy repository flows into private LiveData, which is exposed
 * read-only. chooseAddress reorders the address list that those collectors last set. makeOrder
 * sends only goods with a nonzero amount, and for card payment it keeps the returned text in
 * mdOrder, so confirmOrder depends on an earlier card order.
 */
package com.zalderia.ui.delivery.checkout

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zalderia.app.toIsoFormatDate
import com.zalderia.delivery.BaseDeliveryViewModel
import com.zalderia.staff.domain.Card
import com.zalderia.staff.domain.delivery.DeliveryAddress
import com.zalderia.staff.domain.delivery.DeliverySessionGood
import com.zalderia.staff.models.Loadable
import com.zalderia.staff.utils.sharedpref.PreferencesDelegate
import com.zalderia.p.cards.CardUc
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.core.component.inject

class DeliveryCheckoutViewModel : BaseDeliveryViewModel() {
    private val cardRepositoryLazy by inject<CardUc>()
    var deliveryEmail: String by PreferencesDelegate(preferences, "deliveryEmail", "")
    private var makeOrderJob: Job? = null
    private var confirmOrderJob: Job? = null
    private var mdOrder: String = ""

    private val sessionGoods = MutableLiveData<List<DeliverySessionGood>>()
    private val addresses = MutableLiveData<List<DeliveryAddress>>()
    private val totalPrice = MutableLiveData<Int>()
    private val cards = MutableLiveData<Card>()
    private val makeOrderResult = MutableLiveData<Loadable<String>>()
    private val confirmOrderResult = MutableLiveData<Loadable<String>>()
    private fun getCardRepository() = cardRepositoryLazy

    val addressesLiveData: LiveData<List<DeliveryAddress>> get() = addresses
    val totalPriceLiveData get(): LiveData<Int> = totalPrice
    val cardsLiveData: LiveData<Card> get() = cards
    val makeOrderResultLiveData: LiveData<Loadable<String>> get() = makeOrderResult
    val confirmOrderResultLiveData: LiveData<Loadable<String>> get() = confirmOrderResult

    fun getSessionGoodsList() {
        viewModelScope.launch {
            // Each emission recomputes the total as the sum of amount times price, and a missing
            // good counts as 0. For example, amounts 2 and 1 at prices 150 and 300 give 600. The
            // total is posted before the list.
            repository.sessionGoods.collect { goods ->
                val price = goods.map { it.amount * (it.good?.price ?: 0) }.sum()
                totalPrice.value = price
                sessionGoods.value = goods
            }
        }
    }

    fun getSavedAddresses() {
        viewModelScope.launch {
            repository.addresses.collect {
                // Observers receive the repository list in reverse order.
                addresses.value = it.asReversed()
            }
        }
    }

    fun getUserData() {
        viewModelScope.launch {
            // Only the last card of each emitted list is shown, or null when the list is empty.
            getCardRepository().cards.collect { cardList ->
                val card = cardList.asReversed().firstOrNull()
                cards.value = card
            }
        }
    }

    fun chooseAddress(chosenAddress: DeliveryAddress) {
        val list = ArrayList<DeliveryAddress>()
        list.addAll(addresses.value ?: emptyList())
        // Removes the first equal entry and then puts the choice at the front, so [A, B, C] with C
        // chosen gives [C, A, B]. An address that is not in the list is simply added, so the list
        // grows by one.
        list.remove(chosenAddress)
        list.add(0, chosenAddress)
        addresses.value = list
    }

    fun confirmOrder() {
        // A new request starts only when isJobDone() returns true for the previous job.
        if (confirmOrderJob.isJobDone()) {
            confirmOrderJob = launchLoadableJob(Dispatchers.IO, confirmOrderResult) {
                // Passes the text after "mdOrder=" in the stored value. If that marker is missing,
                // substringAfter returns the whole stored text.
                repository.searchAddress(mdOrder.substringAfter("mdOrder="))
            }
        }
    }

    fun makeOrder(
        phone: String,
        email: String,
        name: String,
        address: DeliveryAddress,
        paymentType: String
    ) {
        if (makeOrderJob.isJobDone()) {
            makeOrderJob = launchLoadableJob(Dispatchers.IO, makeOrderResult) {
                // deliveryDate comes from the base view model and is formatted to ISO before
                // either request is sent.
                val orderDeliveryDate = deliveryDate.toIsoFormatDate("")
                when (paymentType) {
                    // Card orders keep the returned link; confirmOrder() reads its mdOrder parameter
                    "card" -> repository.makeCardOrder(
                        phone,
                        email,
                        name,
                        orderDeliveryDate,
                        address,
                        sessionGoods.value?.filter { it.amount != 0 },
                        paymentType,
                        "https://www.google.ru/"
                    ).also {
                        mdOrder = it
                    }
                    else -> repository.makeOrder(
                        phone,
                        email,
                        name,
                        orderDeliveryDate,
                        address,
                        sessionGoods.value?.filter { it.amount != 0 },
                        paymentType,
                        "https://www.google.ru/"
                    )
                }
            }
        }
    }
}
