/*
 * Makes an indeterminate spinner that already carries RelativeLayout parameters centring it, so a
 * caller only has to add it to a RelativeLayout.
 */
package com.sytenia.christmaslivewallpaper

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout

/** The progress view shown while the splash runs. */
class ProgressViewBuilder(private val activity: Activity) {

    fun build(): View = ProgressBar(activity).apply {
        isIndeterminate = true
        layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            addRule(RelativeLayout.CENTER_IN_PARENT)
        }
    }
}
