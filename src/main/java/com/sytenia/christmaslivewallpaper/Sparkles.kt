/*
 * Animates twelve sparkles from the uptime clock alone; each place holds an x fraction, a y
 * fraction and the phase seen on the last draw.
 */
package com.sytenia.christmaslivewallpaper

import android.os.SystemClock
import b.b.a.g
import com.badlogic.gdx.graphics.g2d.j
import com.badlogic.gdx.graphics.g2d.k
import kotlin.math.PI
import kotlin.math.sin
import kotlin.random.Random

/** Sparkles that twinkle in the upper part of the picture, each moving on after its twinkle. */
class Sparkles(assets: b.b.a.m.e) {
    private val sprite = j(assets.texture("drawables/sparkle.png"))
    private val places = Array(COUNT) { floatArrayOf(0f, 0f, -1f) }

    fun draw(batch: k) {
        val now = SystemClock.uptimeMillis()
        for ((i, place) in places.withIndex()) {
            // Shifts sparkle i by i × 125 ms in the 1500 ms cycle, so the twinkles are staggered;
            // phase runs from 0 to 1.
            val phase = ((now + i * PERIOD / COUNT) % PERIOD) / PERIOD.toFloat()
            // A phase lower than last time means the cycle wrapped, and -1 marks a sparkle not yet
            // drawn, so each gets a new place once per cycle: x from 0 to 0.9 and y from 0.5 to
            // 0.95.
            if (phase < place[2] || place[2] < 0f) {
                place[0] = Random.nextFloat() * 0.9f
                place[1] = 0.5f + Random.nextFloat() * 0.45f
            }
            place[2] = phase
            val size = g.b.width * 0.05f * sin(phase * PI).toFloat()
            sprite.b(g.b.width * place[0], g.b.height * place[1], size, size)
            sprite.a(batch)
        }
    }

    companion object {
        private const val COUNT = 12
        private const val PERIOD = 1500L
    }
}
