/*
 * Stores the last touch in one two-int array and vibrates for 40 ms on each touch at or after
 * startTime by uptimeMillis. When no Vibrator service is returned, touches are still stored.
 */
package com.sytenia.christmaslivewallpaper

import android.content.Context
import android.os.SystemClock
import android.os.Vibrator

/**
 * Keeps the last touch, and gives the touch effect, a short vibration, for touches from the
 * start time on.
 */
class TouchTracker(context: Context) {
    private val vibrator = context.getSystemService(Vibrator::class.java)
    private val position = IntArray(2)
    private var startTime = 0L

    /**
     * Returns the same array each time, so a caller holding it sees later touches.
     */
    fun touchPosition() = position

    fun setStartTime(ms: Long) {
        startTime = ms
    }

    fun onTouch(x: Int, y: Int, pointer: Int) {
        position[0] = x
        position[1] = y
        @Suppress("DEPRECATION")
        if (SystemClock.uptimeMillis() >= startTime) vibrator?.vibrate(EFFECT_MS)
    }

    companion object {
        const val EFFECT_MS = 40L
    }
}
