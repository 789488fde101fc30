/*
 * Supplies the gift card history to the selection screen and reads and writes the selected card id
 * in PreferenceManager. Loading starts once, when the view model is created, runs on the IO
 * dispatcher and publishes its result through giftCardsLiveData.
 */
package com.zalderia.ui.giftcard.choose_gift_card

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalderia.staff.domain.GiftCardFromHistory
import com.zalderia.staff.models.Loadable
import com.zalderia.staff.utils.sharedpref.PreferenceManager
import com.zalderia.ui.base.viewmodel.BaseViewModel
import com.zalderia.usecases.giftcard.GiftCardUc
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import org.koin.core.component.inject

class ChooseGiftCardViewModel : BaseViewModel() {

    private val preferenceManager by inject<PreferenceManager>()
    private val giftCardUc by inject<GiftCardUc>()

    private var loadJob: Job? = null

    private val giftCardsLiveData = MutableLiveData<Loadable<List<GiftCardFromHistory>>>()
    val giftCards: LiveData<Loadable<List<GiftCardFromHistory>>>
        get() = giftCardsLiveData

    init {
        loadGiftCard()
    }

    /**
     * The value is read from preferences on every access, so it reflects selectGiftCard at once.
     */
    val selectedGiftCardId: Long
        get() = preferenceManager.selectedGiftCard

    fun selectGiftCard(id: Long) {
        preferenceManager.selectedGiftCard = id
    }

    private fun loadGiftCard() {
        // A new load starts only when loadJob.isJobDone() reports true.
        if (loadJob.isJobDone()) {
            loadJob = launchLoadableJob(
                context = Dispatchers.IO,
                liveData = giftCardsLiveData
            ) {
                val selectedId = preferenceManager.selectedGiftCard

                giftCardUc.fetchHistory(includeArchived = false)
                    .apply {
                        // Flags the card matching the stored id, then sorts by balance ascending,
                        // so balances 30, 0 and 12.5 become 0, 12.5 and 30.
                        find { it.id == selectedId }?.isSelected = true
                    }
                    .sortedBy { it.balance.toDouble() }
                    .toList()
            }
        }
    }

}
