/*
 * Draws one light texture at four fixed spots, each pulsing on its own sine beat, so the windows
 * glow out of step.
 */
package com.sytenia.christmaslivewallpaper

import android.os.SystemClock
import b.b.a.g
import com.badlogic.gdx.graphics.g2d.j
import com.badlogic.gdx.graphics.g2d.k
import kotlin.math.PI
import kotlin.math.sin

/** The house windows of the picture, each glowing and fading on its own beat. */
class WindowsLight(assets: b.b.a.m.e) {
    private val sprite = j(assets.texture("drawables/light.png"))

    fun draw(batch: k) {
        // Uptime in seconds, so the beat keeps running from one frame to the next without any
        // stored state.
        val time = SystemClock.uptimeMillis() / 1000f
        for ((i, window) in WINDOWS.withIndex()) {
            val size = g.b.width * 0.08f
            sprite.b(g.b.width * window[0], g.b.height * window[1], size, size)
            // Ranges from 0.1 to 1.0; window i repeats every 2 + i seconds (2 s for the first, 5 s
            // for the last) and starts i radians ahead, so no two pulse together.
            sprite.a(0.55f + 0.45f * sin(time * 2f * PI.toFloat() / (2f + i) + i).toFloat())
            sprite.a(batch)
        }
    }

    companion object {
        /** Lower left corners, as shares of the width and the height. */
        private val WINDOWS = arrayOf(floatArrayOf(0.2f, 0.3f), floatArrayOf(0.35f, 0.3f), floatArrayOf(0.6f, 0.3f), floatArrayOf(0.75f, 0.3f))
    }
}
