/*
 * Keeps the cart totals and the visible goods in LiveData, fed by the repository's session goods
 * flow. The flow is collected from construction until the view model is cleared. Cutlery count and
 * enabled state are stored through PreferencesDelegate under fixed keys.
 */
package com.zalderia.ui.delivery.shopcart

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zalderia.delivery.BaseDeliveryViewModel
import com.zalderia.staff.domain.delivery.DeliverySessionGood
import com.zalderia.staff.utils.sharedpref.PreferencesDelegate
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class DeliveryShopCartViewModel : BaseDeliveryViewModel() {

    private val priceAndDiscount = MutableLiveData<Pair<Int, Int>>()
    fun getPriceAndDiscount(): LiveData<Pair<Int, Int>> = priceAndDiscount
    private val goodsList = MutableLiveData<List<DeliverySessionGood>>()
    fun getGoodsList(): LiveData<List<DeliverySessionGood>> = goodsList
    var cutleryCount: Int by PreferencesDelegate(preferences, "deliveryCutleryCount", 1)
    var isCutleryEnabled: Boolean by PreferencesDelegate(preferences, "deliveryCutleryEnabled", true)


    init {
        getSessionGoodsList()
    }

    private fun getSessionGoodsList() {
        viewModelScope.launch() {
            repository.sessionGoods.collect { goods ->
                val price = goods.sumOf { it.amount * (it.good?.price ?: 0) }
                val discount = goods.sumOf { it.amount * (it.good?.discount ?: 0) }
                priceAndDiscount.value = Pair(price, discount)
                // Zero-amount entries add nothing to the totals and are dropped from the displayed
                // list.
                goodsList.value = goods.filter { it.amount != 0 }
            }
        }
    }
}
