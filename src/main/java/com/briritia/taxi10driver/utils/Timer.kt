/*
 * Measures elapsed time on a Handler loop and reports the running total to a callback after each
 * delay; pausing keeps the total, while stopping resets it.
 */
package com.briritia.taxi10driver.utils

import android.os.Handler

class Timer {
    var timerUpdateCallback: ((Long) -> Unit)? = null

    /**
     * Uses the creating thread's Looper, so the callback runs on that thread.
     */
    private val handler = Handler()
    private var totalTime: Long = 0
    private var timeStamp: Long = 0

    fun startTimer(timerUpdateDelay: Long) {
        // Resetting the stamp on each start keeps time spent paused out of the total.
        timeStamp = System.currentTimeMillis()
        handler.postDelayed(object : Runnable {
            override fun run() {
                totalTime += System.currentTimeMillis() - timeStamp
                timeStamp = System.currentTimeMillis()
                timerUpdateCallback?.invoke(
                    totalTime
                )
                handler.postDelayed(this, timerUpdateDelay)
            }
        }, timerUpdateDelay)
    }

    fun pauseTimer() {
        handler.removeCallbacksAndMessages(null)
    }

    fun stopTimer() {
        totalTime = 0
        handler.removeCallbacksAndMessages(null)
    }
}
