/*
 * Adds the settings menu to content through a ViewFactory: three text rows that each start their
 * screen's activity, then a radio that shows the touch-effect pref and whose click flips and saves
 * it.
 */
package com.sytenia.christmaslivewallpaper

import android.app.Activity
import android.content.Intent
import android.widget.RelativeLayout

/**
 * Fills the settings menu: an entry for each settings screen, then the touch effect switch.
 */
class MenuPopulator {

    fun populate(content: RelativeLayout, factory: ViewFactory, activity: Activity) {
        val prefs = WallpaperPrefs.get(activity)
        val screens = listOf("Background" to Background::class.java, "Snow" to SnowMenu::class.java,
                "Music" to MusicMenu::class.java)
        for ((i, screen) in screens.withIndex()) {
            // Only the first row gets explicit top and start rules; the rest get null, and place()
            // stacks each one below the previous child.
            factory.create(id = factory.newId(), inside = content, marginTop = 20f, text = "  " + screen.first,
                    textSize = 22f, rules = if (i == 0) intArrayOf(factory.alignParentTop(), 0, factory.alignParentStart(), 0) else null,
                    onclick = { activity.startActivity(Intent(activity, screen.second)) })
        }
        val touch = factory.create(id = factory.newId(), inside = content, buttonTint = factory.colorRes(),
                marginTop = 20f, text = "  Touch effect", textSize = 22f, checked = prefs.touchEffect().get(), onclick = {})
        // Replaces create's empty listener. The new value comes from the stored pref, not from the
        // radio, and the radio is then set to match it.
        factory.setClickAction(touch.id) {
            val on = !prefs.touchEffect().get()
            prefs.touchEffect().set(on)
            factory.setChecked(touch.id, on)
            WallpaperPrefs.commit(true)
        }
    }
}
