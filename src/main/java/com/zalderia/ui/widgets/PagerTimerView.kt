/*
 * Shows a two-digit current and total slide counter with a progress bar that a background Timer
 * fills one step per tick, moving to the next slide when the bar is full. Every tick hops onto the
 * main thread through launch, where the bar, slide number, label and LiveData change. Callers set
 * the slide count, call startTimer and observe getCurrentSlideLiveData; detaching stops the timer,
 * and reattaching restarts it if it was running.
 */
package com.zalderia.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalderia.binding.MainPagerTimerViewBinding
import java.util.Timer
import java.util.TimerTask
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Slide indicator with a progress bar that moves on to the next slide once it is full.
 */
class PagerTimerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), CoroutineScope {

    val binding: MainPagerTimerViewBinding
    private var timer: Timer? = null
    /**
     * Set on detach when a timer existed, so onAttachedToWindow knows whether to restart it.
     */
    private var timerWasRunning: Boolean = false
    /**
     * While true, ticks keep firing but updateProgress returns before advancing the bar.
     */
    private var timerIsPaused: Boolean = false
    /**
     * Only a default: every launch here passes Dispatchers.Main.immediate, because view fields and
     * LiveData.setValue must be touched on the main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO

    @Volatile
    private var currentSlide = 1

    private fun createTimerTask() = object : TimerTask() {
        override fun run() {
            updateProgress()
        }

    }

    /**
     * Pads single digits, so 7 becomes "07" and 12 stays "12".
     */
    private fun formatTwoDigits(value: Int): String {
        return if (value < 10) { "0${value}"}
            else { "${value}"}
        }


    private fun resetProgress() = launch(Dispatchers.Main.immediate) {
        binding.pagerProgress.progress = 0
    }

    private var maxSlideCount: Int = 1

    /**
     * Runs every 10 ms; with max 400 the bar fills in about 4 seconds, after which nextSlide sets
     * it back to 0.
     */
    private fun updateProgress() = launch(Dispatchers.Main.immediate) {
        if (timerIsPaused) return@launch
        binding.pagerProgress.progress++
        if (binding.pagerProgress.progress >= 400 ) {
            nextSlide()
        }
    }


    /**
     * Leaves the label unchanged when currentSlide is outside 1..maxSlideCount, so an out-of-range
     * setOpenSlide still updates the LiveData but not the text.
     */
    private fun updateTextCurrentSlide()= launch(Dispatchers.Main.immediate) {
        if ( currentSlide <= maxSlideCount && currentSlide >= 1){
                binding.pagerTextCurrentSlide.text = formatTwoDigits(currentSlide)
            }

    }

    private fun setCurrentSlide(currSlide: Int) {
        launch(Dispatchers.Main.immediate) {
                currentSlide = currSlide
                currentSlideLiveData.value = currSlide
        }
    }

    private val currentSlideLiveData = MutableLiveData<Int>()


    init{

        binding = MainPagerTimerViewBinding.inflate(LayoutInflater.from(context), this, true)
        binding.pagerProgress.max = 400;
        binding.pagerTextCurrentSlide.text = formatTwoDigits(currentSlide)
        binding.pagerTextEnd.text = formatTwoDigits(maxSlideCount)




    }

    fun getCurrentSlideLiveData(): LiveData<Int> {
        return currentSlideLiveData
    }

    fun getTimerIsPaused(): Boolean {
        return timerIsPaused
    }

    fun setTimerIsPaused(timerBool: Boolean) {
        timerIsPaused = timerBool
    }

    fun nextSlide(){
        resetProgress()
            // Wraps around: at slide 5 of 5 the next slide is 1.
            setCurrentSlide(if (currentSlide + 1 <= maxSlideCount) currentSlide + 1 else 1)
            updateTextCurrentSlide()
    }

    fun previousSlide(){
        resetProgress()
            // Wraps backwards: from slide 1 it goes to maxSlideCount.
            setCurrentSlide(if (currentSlide - 1 < 1) maxSlideCount else currentSlide - 1)
            updateTextCurrentSlide()
    }

    fun startTimer(){
        // Cancelling first keeps repeated calls from leaving two timers ticking.
        timer?.cancel()
        timer = Timer()
        timer?.schedule(createTimerTask(), 0, 10)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (timerWasRunning) {
            timerWasRunning = false
            startTimer()
        }
    }

    override fun onDetachedFromWindow() {
        timerWasRunning = timer != null
        timer?.cancel()
        timer = null
        super.onDetachedFromWindow()
    }


    /**
     * Only the total label changes; the current slide is not clamped to the new count.
     */
    fun setMaxSlideCount(maximumSlideCount: Int) {
        maxSlideCount = maximumSlideCount
        binding.pagerTextEnd.text = formatTwoDigits(maxSlideCount)

    }

    fun setOpenSlide(openSlide: Int){
        resetProgress()
        setCurrentSlide(openSlide)
        updateTextCurrentSlide()
    }

}
