package com.sytenia.christmaslivewallpaper

import android.app.Activity
import android.view.View

/**
 * The splash timer: after ms it calls first, and once that has been laid out, second. Nothing
 * runs if the activity is finishing by then.
 */
class SplashTimer(private val activity: Activity) {

    fun start(root: View?, ms: Long, first: () -> Unit, second: () -> Unit) {
        root?.postDelayed({
            if (!activity.isFinishing) {
                first()
                root.post(second)
            }
        }, ms)
    }
}
