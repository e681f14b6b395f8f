/*
 * Robolectric tests of the Begin launcher screen. They cover its 3000 ms splash that gives way to
 * the main layout, its two entries, rotation during and after the splash, and the three back-key
 * behaviours. Time moves only through idle() on the main looper, so the splash length is checked
 * to the millisecond. The exit mode is written straight into the shared preferences before each
 * screen is built.
 */
package com.sytenia.christmaslivewallpaper

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.widget.ProgressBar
import android.widget.RelativeLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class BeginTest {

    @Test
    fun splashThenMainLayoutWithItsTwoEntries() {
        val controller = Robolectric.buildActivity(Begin::class.java).setup()
        val begin = controller.get()
        // The launch flag is already set once setup ends.
        assertTrue(WallpaperPrefs.get(begin).launchFlag().get())
        val total = begin.findViewById<RelativeLayout>(R.id.totalLayout)
        assertTrue(total.getChildAt(0) is ProgressBar)
        // During the splash the layout holds only the progress bar.
        assertEquals(1, total.childCount)
        // A rotation during the splash starts it again, and the first timer no longer counts.
        idle(1000)
        begin.onConfigurationChanged(begin.resources.configuration)
        // This is 3500 ms after the start but only 2500 ms after the rotation, so a timer counting
        // from the start would already have ended the splash.
        idle(2500)
        assertEquals(1, total.childCount)
        // Now 3000 ms have passed since the rotation, which is enough for the main layout to
        // appear.
        idle(500)
        // The progress view stays under the main layout, which is there once.
        assertEquals(2, total.childCount)
        total.withText("Settings").performClick()
        assertEquals(Settings28::class.java.name, shadowOf(begin).nextStartedActivity.component!!.className)
        total.withText("Set Live Wallpaper").performClick()
        val chooser = shadowOf(begin).nextStartedActivity
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.action)
        // The wallpaper entry opens the system live-wallpaper changer with LwLauncher preset as
        // the component.
        assertEquals(ComponentName(begin, LwLauncher::class.java),
                chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, ComponentName::class.java))
        // A rotation rebuilds the screen once: the splash runs again and ends in one main layout.
        begin.onConfigurationChanged(begin.resources.configuration)
        idle(3000)
        assertEquals(2, total.childCount)
        controller.destroy()
        // Destroying the screen empties the layout.
        assertEquals(0, total.childCount)
    }

    /**
     * Stores the mode, lets the 3000 ms splash end, then presses back; the last idle() lets any
     * dialog show before the test looks for it.
     */
    private fun backWith(mode: Int): Begin {
        RuntimeEnvironment.getApplication().getSharedPreferences(WallpaperPrefs.NAME, Context.MODE_PRIVATE)
                .edit().putInt(WallpaperPrefs.EXIT_MODE, mode).commit()
        val begin = Robolectric.buildActivity(Begin::class.java).setup().get()
        idle(3000)
        begin.onBackPressed()
        idle()
        return begin
    }

    private fun answer(button: Int) {
        // Clicks a button of the most recent dialog, then idles so its action runs.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick()
        idle()
    }

    @Test
    fun backPressFollowsTheExitMode() {
        val prefs = WallpaperPrefs.get(RuntimeEnvironment.getApplication())
        // Both of these modes ask first: the negative button keeps the screen open and the
        // positive one finishes it.
        for (mode in listOf(prefs.modeExitAd(), prefs.modeBack())) {
            val cancelled = backWith(mode)
            assertFalse(cancelled.isFinishing)
            answer(DialogInterface.BUTTON_NEGATIVE)
            assertFalse(cancelled.isFinishing)
            // A fresh screen is built for the confirm, since the cancelled one already had its
            // dialog answered.
            val confirmed = backWith(mode)
            answer(DialogInterface.BUTTON_POSITIVE)
            assertTrue(confirmed.isFinishing)
        }
        // Direct mode finishes on back without any dialog.
        assertTrue(backWith(prefs.modeDirect()).isFinishing)
    }
}
