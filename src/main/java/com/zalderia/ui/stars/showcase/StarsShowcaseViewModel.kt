/*
 * Loads a page of showcase goods and the bonus card into Loadable LiveData, and lets the screen
 * narrow the goods either locally or with a new server request. Goods loading starts in init,
 * while loadCard must be called by the screen. localFilter and filter both publish to
 * filteredGoods. The selected category and messages are plain LiveData that the screen sets.
 */
package com.zalderia.ui.stars.showcase

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zalderia.p.cards.CardUc
import com.zalderia.staff.domain.Card
import com.zalderia.staff.models.Loadable
import com.zalderia.staff.models.clonesmodels.GetShowcaseGoodsRequest
import com.zalderia.staff.models.clonesmodels.ShowcaseGoodsModel
import com.zalderia.ui.base.viewmodel.BaseViewModel
import com.zalderia.usecases.stars.StarsUc

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

import org.koin.core.component.inject

class StarsShowcaseViewModel: BaseViewModel() {
    private val cardService: CardUc by inject()
    private val showcaseService: StarsUc by inject()

    private val bonusCardSource = MutableLiveData<Loadable<Card?>>()
    val bonusCard: LiveData<Loadable<Card?>> = bonusCardSource

    private val showcaseGoodsSource = MutableLiveData<Loadable<ShowcaseGoodsModel>>()
    val showcaseGoods: LiveData<Loadable<ShowcaseGoodsModel>> = showcaseGoodsSource

    private val filteredGoodsSource = MutableLiveData<Loadable<ShowcaseGoodsModel>>()
    val filteredGoods: LiveData<Loadable<ShowcaseGoodsModel>> = filteredGoodsSource

    private val messageSource = MutableLiveData<String>()
    val message: LiveData<String> = messageSource

    /**
     * Holds only the latest server filter request, so filter can cancel it before starting
     * another.
     */
    private var filterJob: Job? = null

    private val selectedCategorySource = MutableLiveData<String?>()

    fun cardData(): LiveData<Loadable<Card?>> = bonusCard

    fun showcaseGoods(): LiveData<Loadable<ShowcaseGoodsModel>> = showcaseGoods

    fun filteredGoods(): LiveData<Loadable<ShowcaseGoodsModel>> = filteredGoods

    fun selectedCategory(): LiveData<String?> = selectedCategorySource

    fun setCategory(category: String?) {
        selectedCategorySource.value = category
    }



    init {
        loadGoods()
    }

    /**
     * The defaults request the first page of 16 goods sorted by "currency,DESC". The current
     * card's phone is sent, or null when there is no card.
     */
    private fun loadGoods(page: Int = 0,
                           size: Int = 16,
                           sort: String = "currency,DESC") {
        launchLoadableJob(
            context = Dispatchers.Main,
            liveData = showcaseGoodsSource
        ) {
            showcaseService.getShowcaseGoods(GetShowcaseGoodsRequest(page, size, sort, cardService.getCurrentCard()?.phone))
        }
    }
    fun loadCard() {
        launchLoadableJob(
            context = Dispatchers.Main,
            liveData = bonusCardSource
        ) {
            cardService.refreshCard(inBackground = true)
        }
    }

    fun localFilter(category: String? = null,
                    name: String? = null) {
        // Throws if showcaseGoodsSource holds no data yet, so this must follow a finished goods
        // load.
        val model = showcaseGoodsSource.value?.data ?: throw IllegalStateException("Model is null")
        launchLoadableJob(
            context = Dispatchers.Main,
            liveData = filteredGoodsSource
        ) {
            // Applies the category filter first, then a case-sensitive name substring match, and a
            // null argument skips its step. For example, category "food" with name "Tea" keeps
            // only food goods whose name contains "Tea".
            val filteredGoods = model.goods.let { goods ->
                (category?.let { cat ->
                    goods.filter { it.category == cat }
                } ?: goods)
                .let { filtered ->
                    name?.let { n ->
                        filtered.filter { it.name.contains(n) }
                    } ?: filtered
                }
            }
            // The count is the filtered size, not the server total, while categories and
            // currencies come unchanged from the loaded model.
            ShowcaseGoodsModel(model.categories, filteredGoods.size, filteredGoods, model.currencies)
        }
    }

    fun showMessage(text: String?) {
        messageSource.value = text
    }

    fun filter(page: Int = 0,
               size: Int = 16,
               sort: String = "currency,DESC",
               category: String? = null,
               name: String? = null,
               type: String? = null,
               minPrice: Int? = null,
               maxPrice: Int? = null) {
        // Cancelling the earlier job keeps a slower response from overwriting the results of a
        // newer request.
        filterJob?.cancel()
        filterJob = launchLoadableJob(
            context = Dispatchers.Main,
            liveData = filteredGoodsSource
        ) {
            // An empty name is sent as null, so blank search text adds no name filter.
            showcaseService.getShowcaseGoods(GetShowcaseGoodsRequest(page, size, sort, cardService.getCurrentCard()?.phone, category, name?.takeIf { !it.isNullOrEmpty() }, type, minPrice, maxPrice))
        }
    }

}
