/*
 * Stand-in for the engine's sprite batch (k) and sprite (j). The batch draws each sprite onto
 * the frame bitmap of b.b.a.g.b, turning the engine's y-up coordinates into the bitmap's y-down.
 */
package com.badlogic.gdx.graphics.g2d

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import b.b.a.g

class k {
    private var canvas: Canvas? = null
    private val paint = Paint(Paint.FILTER_BITMAP_FLAG)

    /** begin */
    fun b() {
        canvas = Canvas(g.b.frame)
    }

    /** disableBlending */
    fun c() {}

    /** enableBlending */
    fun d() {}

    /** end */
    fun e() {
        canvas = null
    }

    /** dispose */
    fun a() {
        canvas = null
    }

    internal fun draw(sprite: j) {
        val canvas = canvas ?: return
        val top = g.b.height - sprite.y - sprite.height
        canvas.save()
        canvas.rotate(-sprite.rotation, sprite.x + sprite.originX, g.b.height - sprite.y - sprite.originY)
        // Alpha always blends here, because disableBlending does nothing in this stub; libGDX with
        // blending off draws the sprite opaque and ignores its alpha.
        paint.alpha = (sprite.alpha.coerceIn(0f, 1f) * 255).toInt()
        canvas.drawBitmap(sprite.texture.bitmap, null, RectF(sprite.x, top, sprite.x + sprite.width, top + sprite.height), paint)
        canvas.restore()
    }
}

class j(internal val texture: b.b.a.q.j) {
    internal var x = 0f
    internal var y = 0f
    internal var width = texture.width.toFloat()
    internal var height = texture.height.toFloat()
    internal var originX = 0f
    internal var originY = 0f
    internal var rotation = 0f
    internal var alpha = 1f

    /** getWidth */
    fun j() = width

    /** getHeight */
    fun f() = height

    /** getTexture */
    fun e(): b.b.a.q.j? = texture

    /** setBounds */
    fun b(x: Float, y: Float, width: Float, height: Float) {
        this.x = x
        this.y = y
        this.width = width
        this.height = height
    }

    /** setPosition */
    fun b(x: Float, y: Float) {
        this.x = x
        this.y = y
    }

    /** setOriginCenter */
    fun m() {
        originX = width / 2
        originY = height / 2
    }

    /** setRotation */
    fun b(degrees: Float) {
        rotation = degrees
    }

    /** setAlpha */
    fun a(alpha: Float) {
        this.alpha = alpha
    }

    /** draw */
    fun a(batch: k) = batch.draw(this)
}
