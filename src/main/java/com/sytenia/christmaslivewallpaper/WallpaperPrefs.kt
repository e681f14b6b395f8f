/*
 * Wraps one SharedPreferences file in typed pref objects that read the file on every get and write
 * with apply() on every set, so none of them caches a value. Changes reach the running wallpaper
 * through the reloadPending flag rather than through the file.
 */
package com.sytenia.christmaslivewallpaper

import android.content.Context
import android.content.SharedPreferences

/**
 * Every setting of the app and the wallpaper, kept in one SharedPreferences file. The defaults
 * are the values that the snow screen's reset restores.
 */
class WallpaperPrefs private constructor(private val prefs: SharedPreferences) {

    inner class BooleanPref(private val key: String, private val default: Boolean) {
        fun get(): Boolean = prefs.getBoolean(key, default)
        /**
         * apply() updates the in-memory values at once and writes to disk in the background.
         */
        fun set(value: Boolean) = prefs.edit().putBoolean(key, value).apply()
    }

    inner class IntPref(private val key: String, private val default: Int) {
        fun get(): Int = prefs.getInt(key, default)
        fun set(value: Int) = prefs.edit().putInt(key, value).apply()
    }

    inner class FloatPref(private val key: String, private val default: Float) {
        fun get(): Float = prefs.getFloat(key, default)
        fun set(value: Float) = prefs.edit().putFloat(key, value).apply()
    }

    /** 0 is No Music, 1 to 3 are the melodies. */
    inner class MusicSelection {
        private val pref = IntPref("musicSelection", 0)
        fun selected(): Int = pref.get()
        fun select(selection: Int) = pref.set(selection)
    }

    val speedPrefs = FloatPref("snowSpeed", 0.001f)
    val intensityPrefs = IntPref("snowIntensity", 300)

    var isDirty: Boolean
        get() = prefs.getBoolean("dirty", false)
        set(value) = prefs.edit().putBoolean("dirty", value).apply()

    /**
     * Each call makes a new wrapper over the same key, so there is no need to keep one.
     */
    fun launchFlag() = BooleanPref("launchFlag", false)

    /** On: the wallpaper shows files/pic.jpg instead of the bundled picture and its effects. */
    fun liteMode() = BooleanPref("liteMode", false)

    fun touchEffect() = BooleanPref("touchEffect", true)

    /** Snow direction, 0 left to 4 right. */
    fun directionPrefs() = IntPref("snowDirection", 3)

    fun musicSelection() = MusicSelection()

    /**
     * An unset mode reads as modeBack, 1; 0 is the ad exit and 2 the direct exit.
     */
    fun exitMode(): Int = prefs.getInt(EXIT_MODE, modeBack())
    fun modeExitAd() = 0
    fun modeBack() = 1
    fun modeDirect() = 2

    fun setReloadTime(ms: Long) = prefs.edit().putLong("reloadTime", ms).apply()

    companion object {
        const val NAME = "wallpaper_prefs"
        const val EXIT_MODE = "exitMode"

        /** Raised by the settings screens; the wallpaper reloads on its next frame and clears it. */
        @Volatile
        var reloadPending = false

        fun commit(changed: Boolean) {
            // Only raises the flag: commit(false) leaves a pending reload in place.
            if (changed) reloadPending = true
        }

        // A new wrapper on each call, over the same private file.
        fun get(context: Context) = WallpaperPrefs(context.getSharedPreferences(NAME, Context.MODE_PRIVATE))
    }
}
