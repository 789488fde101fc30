/*
 * Counts down to an absolute deadline and publishes the remaining time as "mm:ss" text through
 * LiveData. The remaining time is the deadline minus the current time. The current time comes from
 * an NTP clock that is set up on first use, and the device clock is used if that fails. A
 * CountDownTimer then posts a new label each second and "00:00" when it finishes.
 */
package com.zalderia.ui.parking.successfulpayment

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalderia.ui.base.viewmodel.BaseViewModel
import com.instacart.library.truetime.TrueTime
import java.util.concurrent.TimeUnit

class ExpirationTimerViewModel : BaseViewModel() {
    private val timerText = MutableLiveData<String>()
    private var remainingMillis = 0L
    /**
     * remainingMillis holds an epoch timestamp, not a duration, so a deadline 90,000 ms after now
     * gives a 90-second countdown.
     */
    private val remainingTime: Long
        get() = remainingMillis - now

    private val now: Long
        get() = getClock()

    // Current time from NTP, falling back to the device clock on any failure
    private fun getClock(): Long {
        try {
            if (!TrueTime.isInitialized()) {
                // Initialization makes a network round trip on the calling thread the first time
                // the clock is read.
                TrueTime.build()
                    .withNtpHost("time.apple.com")
                    .withRootDelayMax(750F)
                    .withRootDispersionMax(100F)
                    .withServerResponseDelayMax(750)
                    .initialize()
            }
            return TrueTime.now().time
        } catch (e: Exception) {
            return System.currentTimeMillis()
        }
    }

    private fun formatTime(millis: Long): String {
        // Minutes are not wrapped at 60, so 125,000 ms gives "02:05" and 3,700,000 ms gives
        // "61:40".
        return String.format(
            "%02d:%02d",
            TimeUnit.MILLISECONDS.toMinutes(millis),
            TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(
                TimeUnit.MILLISECONDS.toMinutes(millis))
        )
    }

    fun getTimerText(): LiveData<String> {
        return timerText
    }

    fun startCountdown(remainingMillis: Long) {
        this.remainingMillis = remainingMillis
        // The duration is fixed here from one clock reading. A deadline already in the past makes
        // CountDownTimer call onFinish at once, which shows "00:00".
        object : CountDownTimer(remainingTime, 1000) {
            override fun onFinish() {
                // postValue is used so the update is delivered to observers on the main thread,
                // whichever thread calls it.
                timerText.postValue(formatTime(0L))
            }

            override fun onTick(millisUntilFinished: Long) {
                timerText.postValue(formatTime(millisUntilFinished))
            }
        }.start()
    }
}
