/*
 * Wraps a TextView note in an open flag, a swipe detector and a main-looper Handler that delivers
 * the delayed close report for a panel made closed. Both close() and a swipe clear the flag and
 * detach the view.
 */
package com.sytenia.christmaslivewallpaper

import android.app.Activity
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

/**
 * A note panel at the foot of a menu. Made closed (opened false), it reports onClose once the
 * main loop runs, so that its owner can bind, add and open it. close() runs onBeforeClose, takes
 * the view out and runs onClose; a sideways swipe takes it out and runs onSwipeAway only.
 */
class PanelController(activity: Activity, opened: Boolean, private val onBeforeClose: () -> Unit,
                      private val onClose: () -> Unit, private val onSwipeAway: () -> Unit) {
    private val handler = Handler(Looper.getMainLooper())
    /**
     * One Runnable instance, so that close() can remove exactly the callback that init posted.
     */
    private val reportClosed = Runnable { onClose() }
    private var isOpen = opened
    private var downX = 0f

    val view = TextView(activity).apply {
        text = "Changes show on the live wallpaper at once."
        setBackgroundColor(Color.parseColor("#e0f2f6"))
        setTextColor(Color.parseColor("#333333"))
        setPadding(40, 30, 40, 30)
        setOnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> downX = event.x
                // Counts as a swipe only when the finger moves more than a third of the panel's
                // width (integer division) between down and up, e.g. over 360 pixels on a panel
                // 1080 pixels wide.
                MotionEvent.ACTION_UP -> if (Math.abs(event.x - downX) > v.width / 3) {
                    isOpen = false
                    detach()
                    onSwipeAway()
                }
            }
            // Consuming ACTION_DOWN makes the view receive the rest of the gesture, up to
            // ACTION_UP.
            true
        }
    }

    init {
        // Posted, not run at once, so the owner's construction finishes before onClose runs; a
        // close() before then cancels it.
        if (!opened) handler.post(reportClosed)
    }

    /** Places the panel below the given view. */
    fun bind(anchor: android.view.View?) {
        view.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            topMargin = 40
            anchor?.let { addRule(RelativeLayout.BELOW, it.id) }
        }
    }

    fun open() {
        isOpen = true
    }

    fun close() {
        handler.removeCallbacks(reportClosed)
        // On a panel that is not open, close() only cancels the pending report and runs no
        // callbacks.
        if (!isOpen) return
        onBeforeClose()
        isOpen = false
        detach()
        onClose()
    }

    private fun detach() {
        (view.parent as? ViewGroup)?.removeView(view)
    }
}
