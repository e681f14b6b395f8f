/*
 * Drives Begin and the wallpaper engine through their first moments and saves what they show as
 * PNG files, asserting nothing.
 */
package com.sytenia.christmaslivewallpaper

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start in its host (see README): Begin past its splash, and the wallpaper's first
 * frames, each saved as a PNG under target/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {

    private fun save(bitmap: Bitmap, name: String) {
        // The path is relative to the working directory, and the stream fails if target/ does not
        // exist.
        val file = File("target", name)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("saved " + file.absolutePath)
    }

    @Test
    fun start() {
        val begin = Robolectric.buildActivity(Begin::class.java).setup().get()
        // 3000 ms of looper time ends the splash, so the main layout is what gets drawn.
        idle(3000)
        val decor = begin.window.decorView
        val screen = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(screen))
        save(screen, "begin.png")

        val engine = Robolectric.setupService(LwLauncher::class.java).onCreateEngine()
        engine.onCreate(null)
        engine.onSurfaceChanged(null, 0, 720, 1280)
        engine.onVisibilityChanged(true)
        // Sixty rounds of 33 ms looper time (1980 ms in all), with real sleeps so the engine's own
        // threads get to run.
        repeat(60) {
            idle(33)
            Thread.sleep(20)
        }
        // g.b.frame holds the last frame rendered.
        save(b.b.a.g.b.frame, "wallpaper.png")
    }
}
