/*
 * Snow keeps a fixed list of flakes, made once from the prefs and from g.b's width and height when
 * the object is built, so changed prefs take effect only in a new Snow. Each draw moves every
 * flake by its fall and drift, wraps it at the edges and draws it.
 */
package com.sytenia.christmaslivewallpaper

import android.content.Context
import b.b.a.g
import com.badlogic.gdx.graphics.g2d.j
import com.badlogic.gdx.graphics.g2d.k
import kotlin.random.Random

/** Loads a texture through the asset manager, as LwLauncher's loadSprite does. */
internal fun b.b.a.m.e.texture(path: String): b.b.a.q.j {
    a(path, b.b.a.q.j::class.java, null)
    m()
    return a(path, b.b.a.q.j::class.java)
}

/**
 * Flakes over the whole surface: their number is intensityPrefs, their fall speedPrefs (a share
 * of the height per frame), their drift directionPrefs (0 left to 4 right). A flake
 * that leaves the surface comes back on the other side.
 */
class Snow(context: Context, assets: b.b.a.m.e) {

    internal class Flake(var x: Float, var y: Float, val size: Float, val speed: Float)

    private val prefs = WallpaperPrefs.get(context)
    private val width = g.b.width.toFloat()
    private val height = g.b.height.toFloat()
    /**
     * The fall per frame in pixels is speedPrefs × height, e.g. 0.001 × 2000 = 2, scaled for each
     * flake by its speed of 0.5 to 1.5.
     */
    private val fall = prefs.speedPrefs.get() * height
    /**
     * Maps direction 0 to 4 onto a drift of -1 to 1; the default 3 gives 0.5, so x moves half as
     * far as y on each frame.
     */
    private val drift = (prefs.directionPrefs().get() - 2) * 0.5f
    private val sprite = j(assets.texture("drawables/flake.png"))
    internal val flakes = List(prefs.intensityPrefs.get()) {
        Flake(Random.nextFloat() * width, Random.nextFloat() * height, height * (0.004f + Random.nextFloat() * 0.006f),
                0.5f + Random.nextFloat())
    }

    fun draw(batch: k) {
        for (flake in flakes) {
            flake.y -= fall * flake.speed
            flake.x += fall * flake.speed * drift
            // Wrapping adds height plus size, so a flake that leaves the bottom comes back near
            // the top.
            if (flake.y < -flake.size) flake.y += height + flake.size
            if (flake.x < -flake.size) flake.x += width + flake.size
            if (flake.x > width) flake.x -= width + flake.size
            sprite.b(flake.x, flake.y, flake.size, flake.size)
            sprite.a(batch)
        }
    }
}
