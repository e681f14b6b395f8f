/*
 * Builds the main screen on its first attach and keeps that one layout, moving it between parents
 * instead of rebuilding it. Its two buttons reach the system live-wallpaper screen for the
 * LwLauncher component and the Settings28 screen, both through start(), which does nothing while
 * setStopped(true) is in force. hide() and a window-focus listener switch visibility around
 * dialogs.
 */
package com.sytenia.christmaslivewallpaper

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

/**
 * The main layout: the ways into the program, setting the live wallpaper and opening Settings28.
 */
class FinalLayout(private val activity: Activity) {
    private var root: RelativeLayout? = null
    private var stopped = false

    fun root(): RelativeLayout? = root

    /** Adds the layout to parent, once; a hidden layout is shown again. */
    fun attachTo(parent: RelativeLayout) {
        // Builds only on the first call; later calls reuse the cached layout, so its buttons and
        // focus listener are made once.
        val layout = root ?: build().also { root = it }
        // Identity check: a layout already in parent is not added again, which would throw because
        // a view has one parent; a layout in another parent is removed from that parent first.
        if (layout.parent !== parent) {
            (layout.parent as? ViewGroup)?.removeView(layout)
            parent.addView(layout)
        }
        layout.visibility = View.VISIBLE
    }

    /** Hidden while a dialog is up; it shows again when the window has the focus back. */
    fun hide() {
        root?.visibility = View.INVISIBLE
    }

    /** A stopped layout starts nothing more. */
    fun setStopped(stopped: Boolean) {
        this.stopped = stopped
    }

    /** Takes the layout out of its parent. */
    fun release() {
        root?.let { (it.parent as? ViewGroup)?.removeView(it) }
    }

    private fun build(): RelativeLayout {
        val layout = RelativeLayout(activity).apply {
            layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundColor(Color.parseColor("#7a1020"))
            // Makes the layout visible whenever the window gets the focus back, undoing hide()
            // once a dialog closes.
            viewTreeObserver.addOnWindowFocusChangeListener { hasFocus -> if (hasFocus) visibility = View.VISIBLE }
        }
        val buttons = ButtonFactory(activity)
        // The only rule is CENTER_VERTICAL with anchor 0, so this button sits at mid-height;
        // centerX() makes create add CENTER_HORIZONTAL.
        val wallpaper = buttons.create(type = buttons.textType(), root = layout, widthDp = 260f, heightDp = 56f,
                xDp = buttons.centerX(), rules = intArrayOf(RelativeLayout.CENTER_VERTICAL, 0),
                backgroundColor = "#1f7a3a", textValue = "Set Live Wallpaper", textSize = 20f, isBold = true) {
            start(Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).putExtra(
                    WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, ComponentName(activity, LwLauncher::class.java)))
        }
        // Anchored below the first button through its id, which place assigned when it added that
        // button.
        buttons.create(type = buttons.textType(), root = layout, widthDp = 260f, heightDp = 56f, xDp = buttons.centerX(),
                yDp = 20f, rules = intArrayOf(buttons.below(), wallpaper.id, buttons.centerHorizontal(), 0),
                backgroundColor = "#1f7a3a", textValue = "Settings", textSize = 20f, isBold = true) {
            start(Intent(activity, Settings28::class.java))
        }
        return layout
    }

    private fun start(intent: Intent) {
        if (!stopped) activity.startActivity(intent)
    }
}
