/*
 * Chains two callbacks on root's message queue and checks the cancelled flag before each, so a
 * cancel() that comes between them stops second too. A null root posts nothing.
 */
package com.sytenia.christmaslivewallpaper

import android.app.Activity
import android.view.View

/**
 * The splash timer: after ms it calls first, and once that has been laid out, second. Nothing
 * runs if the activity is finishing or the timer was cancelled by then.
 */
class SplashTimer(private val activity: Activity) {
    private var cancelled = false

    fun start(root: View?, ms: Long, first: () -> Unit, second: () -> Unit) {
        root?.postDelayed({
            // isFinishing is checked only when the delay ends; second checks only cancelled.
            if (!activity.isFinishing && !cancelled) {
                first()
                root.post { if (!cancelled) second() }
            }
        }, ms)
    }

    /** Nothing that start posted runs after this. */
    fun cancel() {
        cancelled = true
    }
}
