/*
 * Drives a barcode screen by turning a repository timer and a one-time-or-reusable switch into
 * barcode bitmaps, timer text and QR strings, each published through LiveData. startBarcodeUpdates
 * collects isOneTimeBarcodeFlow through startBarcodeGenerating, which combines it with the timer:
 * each combined value may call updateBarcode, and each value is also formatted as "m:ss" for
 * timeLive. The saltReady flag is shared by the flow, the combine, updateStatusBarCode and
 * startBarcodeUpdates, and forces the next combined value to regenerate instead of waiting for the
 * timer. Each Job field lets only one run of its kind at a time, and bitmapFlow must be built by
 * startBarcodeGenerating before updateStatusBarCode collects it.
 */
package com.zalderia.ui.qrcode.barcode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zalderia.App
import com.zalderia.settings.RemoteConfig
import com.zalderia.mapping.SpecialOffersType
import com.zalderia.myautoservice.R
import com.zalderia.staff.domain.BankCardData
import com.zalderia.staff.domain.Card
import com.zalderia.staff.domain.GiftCardFromHistory
import com.zalderia.staff.domain.SpecialOffersItem
import com.zalderia.staff.models.BarCodeModel
import com.zalderia.staff.models.Loadable
import com.zalderia.staff.models.RequestErrorHandler
import com.zalderia.ui.base.viewmodel.BasePaymentsViewModel
import com.zalderia.p.cards.CardUc
import com.zalderia.usecases.dashboard.DashboardRepository
import com.zalderia.usecases.init.IntroUc
import com.zalderia.usecases.specialoffers.SpecialOffersUc
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.core.component.inject

/**
 * Dependencies come from Koin through inject, and the screen state is set through the setters
 * before or during barcode updates.
 */
class BarcodeViewModel : BasePaymentsViewModel() {

    private val barcodeRepository by inject<DashboardRepository>()
    private val cardRepository by inject<CardUc>()
    private val saltService by inject<IntroUc>()
    private val offerRepository by inject<SpecialOffersUc>()

    /**
     * Each job is replaced only when isJobDone reports the previous one finished, so requests
     * arriving while a job runs are dropped rather than queued.
     */
    private var barcodeUpdateJob: Job? = null
    private var barcodeRequestJob: Job? = null
    private var qrCodeJob: Job? = null
    private var saltJob: Job? = null
    private var timeJob: Job? = null
    private var statusJob: Job? = null

    /**
     * Passed unchanged to every barcode generator call.
     */
    private var brightness = 0.0f
    private var giftCardHistory: GiftCardFromHistory? = null

    /**
     * Keeps startBarcodeGenerating re-collecting the timer until stopBarcodeUpdates clears it.
     */
    private var isUpdating = false
    private var statusIndex: Int = 0
    /**
     * When true, updateBarcode regenerates on the next combined value whatever the timer reads;
     * the combine resets it to false after each value.
     */
    private var saltReady = true
    private lateinit var timerFlow: Flow<String>
    private lateinit var bitmapFlow: Flow<Long>

    private val isOneTimeBarcodeFlow: Flow<Boolean> by lazy {
        flow {
            // Any non-empty saved barcode counts as available.
            val hasSavedCode = barcodeRepository.getSavedBarcode() != ""
            val onlyFirstReusableCodeEnabled = RemoteConfig.isOnlyReusableQrEnabled()
            if (onlyFirstReusableCodeEnabled) {
                // Only reusable barcode is available
                emit(false)
            } else if (hasSavedCode) {
                // A saved one-time barcode is available
                emit(true)
            } else {
                // Show the reusable barcode until the salt is loaded, then switch to the
                // one-time barcode
                saltReady = true
                emit(false)
                // When the salt arrives, saltReady is set so the combine below
                // regenerates at once instead of waiting for the timer to near expiry.
                val saltLoaded = CompletableDeferred<Unit>()
                startSaltUpdates {
                    saltLoaded.complete(Unit)
                }
                // Suspends this flow until the salt callback runs; if the salt never loads, the
                // switch to true never comes and the reusable code stays.
                saltLoaded.await()
                saltReady = true
                emit(true)
            }
        }
    }

    private val bankCardLive = MutableLiveData<BankCardData>()
    private val qrCodeLive = MutableLiveData<Loadable<String>>()
    private val timeLive = MutableLiveData<Loadable<String>>()
    private val barcodeLive = MutableLiveData<Loadable<BarCodeModel>>()
    private val specialOfferLive = MutableLiveData<SpecialOffersItem?>()
    private var isOfferActive = false

    init {
        // The repository pushes QR strings through this callback for the whole life of the view
        // model.
        barcodeRepository.setQrCodeListener(::setQrCallBack)
    }

    /**
     * Timer text that arrives while the previous update job is still running is skipped.
     */
    private fun updateTime(time: String) {
        if (isJobDone(timeJob)) {
            timeJob = launchLoadableJob(Dispatchers.IO, timeLive) { time }
        }
    }

    private fun setQrCallBack(qrCode: String) {
        if (isJobDone(qrCodeJob)) {
            qrCodeJob = launchLoadableJob(Dispatchers.IO, qrCodeLive) { qrCode }
        }
    }

    /**
     * Reads the millisecond value as a UTC clock time and caps minutes above 2 at 1:59, so 150000
     * ms gives 2:30 while 185000 ms (3:05) gives 1:59; date is overwritten on each call.
     */
    private fun formatTimer(date: Date, format: SimpleDateFormat, time: Long): String {
        date.time = time
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        format.timeZone = TimeZone.getTimeZone("UTC")
        calendar.time = date
        var min = calendar[Calendar.MINUTE]
        var sec = calendar[Calendar.SECOND]
        if (min > 2) {
            min = 1
            sec = 59
        }
        calendar[Calendar.MINUTE] = min
        calendar[Calendar.SECOND] = sec
        return format.format(calendar.time)
    }

    /**
     * Suspends until isUpdating is cleared or the calling job is cancelled.
     */
    internal suspend fun startBarcodeGenerating(isOn: Flow<Boolean>) {
        val time: Flow<Long> = barcodeRepository.getTimerFlow()
        // combine emits when either the timer or the switch emits, so a switch from reusable to
        // one-time also reaches updateBarcode at once.
        bitmapFlow = time.combine(isOn) { t, b ->
            updateBarcode(t, b, statusIndex, saltReady)
            // Runs after updateBarcode returns, so a forced refresh applies to only one combined
            // value.
            saltReady = false
            t
        }.flowOn(Dispatchers.IO)
        timerFlow = bitmapFlow
            .map { formatTimer(Date(), SimpleDateFormat("m:ss", Locale.getDefault()), it) }
            .flowOn(Dispatchers.IO)
        // collect returns only when the timer flow completes, and the loop then starts a fresh
        // collection while updates are still wanted.
        while (isUpdating) {
            timerFlow.collect {
                updateTime(it)
                // Spaces the text updates one second apart inside the collector.
                delay(1000)
            }
        }
    }

    /**
     * A new salt request starts only when no salt job is active, so repeated calls while loading
     * share one request.
     */
    private fun startSaltUpdates(block: suspend () -> Unit) {
        if (isJobDone(saltJob)) {
            saltJob = launchJob(Dispatchers.IO) {
                val errorHandler = object : RequestErrorHandler {
                    // Every error kind retries the same way, after the two-minute wait.
                    override suspend fun networkUnavailableError() = updateSaltWithDelay(block)
                    override suspend fun requestFailedError() = updateSaltWithDelay(block)
                    override suspend fun requestWithError() = updateSaltWithDelay(block)
                }
                saltService.loadSalt(errorHandler, block)
            }
        }
    }

    /**
     * Retries continue until the load succeeds, each one two minutes after the last failure.
     */
    suspend fun updateSaltWithDelay(block: suspend () -> Unit) {
        delay(120_000L)
        // The caller runs inside the current salt job, so it is cleared to let a new request start.
        saltJob = null
        startSaltUpdates(block)
    }

    internal suspend fun updateBarcode(
        time: Long,
        isOn: Boolean,
        statusIndex: Int,
        saltReady: Boolean,
    ) {
        // Skip regeneration until the code is about to expire, unless a refresh is forced
        if (time < 119_000L && !saltReady) return
        // With no gift card set, the number comes from the current card, and getCard() returning
        // null throws here.
        val cardNumber = giftCardHistory?.cardNum ?: getCard()!!.cardNum
        val cardId = giftCardHistory?.id?.toString() ?: getCard()?.id.toString()
        // A request already generating leaves this one dropped; the next timer value or forced
        // refresh tries again.
        if (isJobDone(barcodeRequestJob)) {
            barcodeRequestJob = launchLoadableJob(Dispatchers.IO, barcodeLive) {
                // isOn picks the one-time code, with or without the project id by remote config,
                // over the reusable code.
                val bitmap = if (isOn) {
                    if (RemoteConfig.isQrIncludeProjectIdEnabled()) {
                        val projectId = App.context.getString(R.string.projectId)
                        barcodeRepository.generateBarcodeWithProjectId(
                            isOfferActive(),
                            brightness,
                            statusIndex,
                            cardNumber,
                            cardId,
                            projectId,
                        )
                    } else {
                        barcodeRepository.generateOneTimeBarcode(
                            isOfferActive(),
                            brightness,
                            statusIndex,
                            cardNumber,
                            cardId,
                        )
                    }
                } else {
                    barcodeRepository.generateReusableBarcode(
                        cardNumber,
                        brightness,
                        this@BarcodeViewModel.statusIndex,
                    )
                }
                BarCodeModel(bitmap, isOn)
            }
        }
    }

    fun updateStatusBarCode(delta: Int) {
        if (isJobDone(statusJob)) {
            statusJob = launchJob(Dispatchers.IO) {
                // Adding 3 keeps the index in 0..2 for a step back: from 0 with delta -1, (0 - 1 +
                // 3) % 3 = 2.
                statusIndex = (statusIndex + delta + 3) % 3
                saltReady = true
                // Collecting bitmapFlow again starts a fresh combine whose first value regenerates
                // the bitmap at once because saltReady was just set.
                bitmapFlow.collect()
            }
        }
    }

    fun getBarcodeLive() = barcodeLive as LiveData<Loadable<BarCodeModel>>

    internal suspend fun getCard(): Card? {
        return cardRepository.getCurrentCard()
    }

    fun getCardNumber() = barcodeRepository.getCardNumber()

    fun getQrCodeLive() = qrCodeLive as LiveData<Loadable<String>>

    fun getBankCardLive() = bankCardLive as LiveData<BankCardData>

    fun getSpecialOfferLive() = specialOfferLive as LiveData<SpecialOffersItem?>

    fun getSpecialOffer() = specialOfferLive.value

    fun getTimeLive() = timeLive as LiveData<Loadable<String>>

    fun isOfferActive(): Boolean = isOfferActive

    fun isGiftCard(): Boolean = giftCardHistory != null

    fun isCardActivated(): Boolean {
        return barcodeRepository.isCardActivated()
    }

    /**
     * Each emitted offer list picks the birthday offer that still has uses left, can be activated
     * and is not already active, taking the highest viewPriority; with no match the live value
     * becomes null.
     */
    fun loadSpecialOffer() {
        viewModelScope.launch {
            offerRepository
                .getSpecialOffers()
                .collect { offers ->
                    specialOfferLive.value = offers
                        .filter { it: SpecialOffersItem ->
                            it.type == SpecialOffersType.HAPPY_BIRTHDAY &&
                                    it.countOfUsages < it.maxCountOfUsagesForPeriod &&
                                    it.availableToActivate &&
                                    !it.active
                        }
                        .maxByOrNull {
                            it.viewPriority
                        }
                }
        }
    }

    fun setOfferActive(isOfferActive: Boolean) {
        this.isOfferActive = isOfferActive
    }

    fun setBrightness(brightness: Float) {
        this.brightness = brightness
    }

    fun setGiftCardHistory(giftCard: GiftCardFromHistory?) {
        this.giftCardHistory = giftCard
    }

    fun setBankCard(card: BankCardData) {
        bankCardLive.value = card
    }

    fun startBarcodeUpdates() {
        // Forces the first combined value to generate a barcode instead of waiting for the timer
        // to reach 119000 ms.
        saltReady = true
        isUpdating = true
        if (isJobDone(barcodeUpdateJob)) {
            barcodeUpdateJob = launchJob(Dispatchers.IO) {
                startBarcodeGenerating(isOneTimeBarcodeFlow)
            }
        }
    }

    fun stopBarcodeUpdates() {
        isUpdating = false
        // Cancelling interrupts the running collect; clearing isUpdating first stops the loop from
        // collecting again.
        barcodeUpdateJob?.cancel()
    }
}
