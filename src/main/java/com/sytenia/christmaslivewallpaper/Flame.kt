/*
 * Draws one flame whose size and the value given to sprite.a are chosen at random on every call,
 * so it flickers without any stored state.
 */
package com.sytenia.christmaslivewallpaper

import b.b.a.g
import com.badlogic.gdx.graphics.g2d.j
import com.badlogic.gdx.graphics.g2d.k
import kotlin.random.Random

/** A flickering flame on the fireplace of the picture. It owns its texture: dispose frees it. */
class Flame {
    private val texture = b.b.a.q.j(g.e.b("drawables/flame.png"))
    private val sprite = j(texture)

    fun draw(batch: k) {
        // The size is g.b.height × 0.06 scaled by 0.85 to 1.15; at a height of 2000 it ranges from
        // 102 to 138.
        val size = g.b.height * 0.06f * (0.85f + Random.nextFloat() * 0.3f)
        sprite.b(g.b.width * 0.5f - size / 2, g.b.height * 0.12f, size, size * 1.4f)
        sprite.a(0.7f + Random.nextFloat() * 0.3f)
        sprite.a(batch)
    }

    fun dispose() = texture.a()
}
