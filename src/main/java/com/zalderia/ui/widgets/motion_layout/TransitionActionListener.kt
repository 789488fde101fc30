/*
 * Wraps a plain action as a MotionLayout transition listener that runs it whenever a transition
 * completes and ignores start, change and trigger events.
 */
package com.zalderia.ui.widgets.motion_layout

import androidx.constraintlayout.motion.widget.MotionLayout

/** Вызовет [action], когда MotionLayout завершит переход  */
class TransitionActionListener(private val action: () -> Unit) : MotionLayout.TransitionListener {

    /**
     * Runs for every completed transition, whichever state is reached.
     */
    override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
        action.invoke()
    }

    override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {
    }

    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
    }

    override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {
    }
}
