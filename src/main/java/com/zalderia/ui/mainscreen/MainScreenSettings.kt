/*
 * Holds the main screen's state: a bonus card, a gift card list, a news and films list, a birthday
 * special offer, a one-time stars hint and a rate popup flag, each exposed as LiveData or plain
 * getters. The load calls write into private MutableLiveData that the screen observes, and each
 * card and offer load is guarded by its own Job so that repeat calls don't start overlapping work.
 * onConnected starts the card and offer loads only for users with a registration phone, while
 * loadMainScreenContent must be called separately to fill the news, films and special offer data.
 */
package com.zalderia.ui.mainscreen

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zalderia.RegistrationStore
import com.zalderia.app.RemoteConfig
import com.zalderia.mapping.SpecialOffersType
import com.zalderia.p.cards.CardUc
import com.zalderia.staff.domain.Card
import com.zalderia.staff.domain.GiftCardFromHistory
import com.zalderia.staff.domain.SpecialOffersItem
import com.zalderia.staff.models.Loadable
import com.zalderia.staff.models.mainscreen.MainScreenItemModel
import com.zalderia.staff.utils.sharedpref.PreferenceLiveData
import com.zalderia.staff.utils.sharedpref.PreferenceManager
import com.zalderia.ui.base.viewmodel.BaseViewModel
import com.zalderia.ui.base.viewmodel.Event
import com.zalderia.usecases.giftcard.GiftCardUc
import com.zalderia.usecases.news.NewsUc
import com.zalderia.usecases.specialoffers.SpecialOffersUc
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.koin.core.component.inject

class MainScreenSettings : BaseViewModel() {

    enum class StarHintState { HIDE, SHOW_STARS }

    enum class CardVisibility { HIDE_ALL, SHOW_ALL, SHOW_ONLY_BONUS_CARD }

    private val sharedPrefs: PreferenceManager by inject()
    private val bonusCardUseCase: CardUc by inject()
    private val giftCardUseCase: GiftCardUc by inject()
    private val mainScreenRepository: NewsUc by inject()
    private val specialOffersUseCase: SpecialOffersUc by inject()

    private var bonusCardJob: Job? = null
    private var giftCardJob: Job? = null
    private var specialOffersJob: Job? = null

    private val loadingEvents = MutableLiveData<Event<Loadable<Unit>>>()
    /**
     * Read once at construction; it must be declared before starHintState, because
     * computeStarHintState reads it during initialization and would otherwise see false.
     */
    private val starBonusesEnabled = RemoteConfig.hasModule("starBonuses")

    /**
     * Only stored and returned here; nothing in this class changes behaviour based on it.
     */
    private var cardVisibility = CardVisibility.HIDE_ALL
    private var starHintState = computeStarHintState()
    /**
     * Observes the stored "ratePopupIsShown" preference with a default of false, and is exposed
     * unchanged through ratePopupPrefsChanged.
     */
    private val ratePopupPrefs = PreferenceLiveData(sharedPrefs, "ratePopupIsShown", false)
    private val ratePopupShown = MutableLiveData<Boolean>()

    private fun isStarBonusesHintShown() = sharedPrefs.getBoolean("is_star_bonuses_hint_shown", false)

    private fun isStarBonusFeatureEnabled() = RegistrationStore.hasRegistrationPhone()

    // The stars hint is shown only once, and only when the feature is available
    private fun computeStarHintState(): StarHintState = if (isStarBonusFeatureEnabled() && starBonusesEnabled) {
        if (!isStarBonusesHintShown()) {
            StarHintState.SHOW_STARS
        } else {
            StarHintState.HIDE
        }
    } else {
        StarHintState.HIDE
    }

    val bonusCardLiveData: LiveData<Loadable<Card?>>
        get() = _bonusCardLiveData

    private val _bonusCardLiveData = MutableLiveData<Loadable<Card?>>()

    /**
     * HIDE is re-checked on every call, so a hint hidden at construction (for example, before a
     * registration phone existed) can still turn into SHOW_STARS later; after dismissStarHint the
     * stored flag keeps the recomputed result at HIDE.
     */
    fun getStarHintState(): StarHintState = if (starHintState == StarHintState.HIDE) {
        computeStarHintState()
    } else {
        starHintState
    }

    fun getCardVisibility(): CardVisibility = cardVisibility

    fun getGiftCardsLiveData(): LiveData<Loadable<List<GiftCardFromHistory>>> = _giftCardsLiveData

    private val _giftCardsLiveData = MutableLiveData<Loadable<List<GiftCardFromHistory>>>()

    private val _mainScreenItems = MutableLiveData<List<MainScreenItemModel>>()
    fun getMainScreenItems(): LiveData<List<MainScreenItemModel>> = _mainScreenItems

    /**
     * Callers must pass a non-empty list; the first card becomes the persisted selection.
     */
    private fun selectGiftCard(giftCards: List<GiftCardFromHistory>): GiftCardFromHistory {
        val giftCard = giftCards[0]
        sharedPrefs.setSelectedGiftCard(giftCard.id)
        return giftCard
    }

    private fun markStarBonusesHintShown() = sharedPrefs.putBoolean("is_star_bonuses_hint_shown", true)

    fun loadMainScreenContent(newsHeader: String, filmsHeader: String) {
        viewModelScope.launch {
            // combine emits only after both flows have produced a value, then again whenever
            // either one changes, rebuilding the whole list each time.
            combine(
                mainScreenRepository.getNewsItems(),
                mainScreenRepository.getKaroFilms()
            ) { newsItems, films ->
                if (films.isEmpty()){
                    listOf(
                        MainScreenItemModel(
                            title = newsHeader,
                            data = newsItems
                        )
                    )
                } else {
                    listOf(
                        MainScreenItemModel(
                            title = newsHeader,
                            data = newsItems
                        ),
                        MainScreenItemModel(
                            title = filmsHeader,
                            data = films.sortedBy { it.ordering }
                        )
                    )
                }
            }.collect {
                _mainScreenItems.value = it
            }
        }

        viewModelScope.launch {
            // This collector is the only writer of _specialOffer, so the offer stays unset until
            // loadMainScreenContent has run.
            specialOffersUseCase.getSpecialOffers().collect { specialOffers ->
                _specialOffer.value = specialOffers
                    .filter { it.type == SpecialOffersType.HAPPY_BIRTHDAY }
                    .filter {
                        // Keeps only birthday offers that still have uses left; for example, 3
                        // uses of 3 is dropped, and of eligible offers with viewPriority 2 and 5,
                        // the one with 5 wins, while none eligible yields null.
                        it.countOfUsages < it.maxCountOfUsagesForPeriod
                    }
                    .maxByOrNull { it.viewPriority }
            }
        }

    }

    val ratePopupPrefsChanged: PreferenceLiveData<Boolean> get() = ratePopupPrefs

    // Falls back to the first card when no stored selection matches
    fun getSelectedGiftCard(): GiftCardFromHistory? {
        val giftCards = _giftCardsLiveData.value?.data
        return if (giftCards.isNullOrEmpty()) {
            null
        } else giftCards.find { it.id == sharedPrefs.getSelectedGiftCard() } ?: selectGiftCard(giftCards)
    }


    private val _specialOffer = MutableLiveData<SpecialOffersItem?>()

    fun getSpecialOffer() = _specialOffer.value

    fun getSpecialOfferLiveData(): LiveData<SpecialOffersItem?> = _specialOffer

    fun getRatePopupShownLive(): LiveData<Boolean> = ratePopupShown

    fun getLoadingEvents(): LiveData<Event<Loadable<Unit>>> = loadingEvents

    fun loadBonusCard() {
        // A new load starts only when isJobDone reports the previous job as finished, so repeated
        // calls don't queue a second refresh.
        if (bonusCardJob.isJobDone()) {
            bonusCardJob = launchLoadableJob(Dispatchers.IO, _bonusCardLiveData) {
                // Reads the starBonuses module at call time, unlike starBonusesEnabled, which was
                // fixed at construction.
                bonusCardUseCase.refreshCard(RemoteConfig.hasModule("starBonuses"))
            }
        }
    }

    fun loadGiftCard() {
        if (giftCardJob.isJobDone()) {
            giftCardJob = launchLoadableJob(Dispatchers.IO, _giftCardsLiveData) {
                giftCardUseCase.fetchHistory()
            }
        }
    }

    fun loadLocalGiftCard() {
        // Shares giftCardJob with loadGiftCard, so a local fetch and a remote fetch never run at
        // the same time.
        if (giftCardJob.isJobDone()) {
            giftCardJob = launchLoadableJob(Dispatchers.IO, _giftCardsLiveData) {
                giftCardUseCase.fetchLocalHistory()
            }
        }
    }

    fun loadSpecialOffers() {
        if (specialOffersJob.isJobDone()) {
            // Reports progress as one-shot events in loadingEvents rather than as data; when the
            // specialUnits module is off, the job completes without refreshing.
            specialOffersJob = launchEventLoadableJob(Dispatchers.IO, loadingEvents) {
                if (RemoteConfig.hasModule("specialUnits")) {
                    specialOffersUseCase.refreshOffers()
                }
            }
        }
    }

    fun setCardVisibility(visibility: CardVisibility) {
        cardVisibility = visibility
    }

    fun dismissStarHint() {
        // Both the in-memory state and the stored flag are set, so later recomputation in
        // getStarHintState keeps the hint hidden; dismissing it also marks the rate popup as
        // shown.
        starHintState = StarHintState.HIDE
        markStarBonusesHintShown()
        ratePopupShown.value = true
    }

    override fun onConnected() {
        super.onConnected()
        // Without a registration phone, none of the card or offer loads start on connection.
        if (RegistrationStore.hasRegistrationPhone()) {
            loadSpecialOffers()
            loadBonusCard()
            loadGiftCard()
        }
    }

}
