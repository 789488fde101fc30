/*
 * Loads the star goods bought under one phone number and exposes them as read-only LiveData
 * wrapped in Loadable. The load starts once, from init, so the number passed to the constructor is
 * fixed for the ViewModel's lifetime. The nested factory is how that number reaches the
 * constructor.
 */
package com.zalderia.ui.stars.mygoods

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zalderia.staff.models.Loadable
import com.zalderia.staff.models.clonesmodels.BoughtStarGoodsModel
import com.zalderia.staff.models.clonesmodels.MyStarGoodsRequest
import com.zalderia.ui.base.viewmodel.BaseViewModel
import com.zalderia.usecases.stars.StarsUc
import kotlinx.coroutines.Dispatchers
import org.koin.core.component.inject

class MyStarGoodsViewModel(phoneNumber: String) : BaseViewModel() {

    private val _myStarGoods =
        MutableLiveData<Loadable<List<BoughtStarGoodsModel.StarGoodItem>>>()

    val myStarGoods : LiveData<Loadable<List<BoughtStarGoodsModel.StarGoodItem>>>
        get() = _myStarGoods

    private val service : StarsUc by inject()

    init {
        loadMyStarGoods(phoneNumber)
    }

    /**
     * With the defaults this asks for page 0 with up to 16 items sorted by bill_date descending.
     * Only the starGoods list from the response is handed to launchLoadableJob, along with the IO
     * dispatcher and _myStarGoods.
     */
    private fun loadMyStarGoods(
        phoneNumber: String,
        page: Int = 0,
        size: Int = 16,
        sort: String = "bill_date,DESC"
    ) = launchLoadableJob(Dispatchers.IO, _myStarGoods){
        service.getBoughtStarGoods(
            MyStarGoodsRequest(phoneNumber, sort, size, page)
        ).starGoods
    }

    class MyStarGoodsViewModelFactory(private val phoneNumber: String) : ViewModelProvider.NewInstanceFactory() {
        /**
         * modelClass is ignored and the cast is unchecked, so this factory may only be used to
         * create MyStarGoodsViewModel.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            MyStarGoodsViewModel(phoneNumber) as T
    }
}
