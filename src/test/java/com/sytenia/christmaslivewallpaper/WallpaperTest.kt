/*
 * Robolectric tests of the live wallpaper engine that LwLauncher creates. They cover the drawn
 * colours, the user picture in lite mode and its fallback, the reload flag, snow motion, touch
 * vibration and music. Each test sets prefs, starts an engine on a small surface, advances the
 * main looper and reads pixels from g.b.frame. Work done on other threads is waited for by polling
 * real time. Any engine started is destroyed after the test.
 */
package com.sytenia.christmaslivewallpaper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.media.MediaPlayer
import android.os.PowerManager
import android.os.SystemClock
import android.os.Vibrator
import android.service.wallpaper.WallpaperService
import android.view.MotionEvent
import b.b.a.g
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WallpaperTest {
    private val app: Context = RuntimeEnvironment.getApplication()
    private val prefs = WallpaperPrefs.get(app)
    private val picture = File(app.filesDir, "pic.jpg")
    /**
     * Every MediaPlayer created during the test, gathered by the shadow's create listener.
     */
    private val players = ArrayList<MediaPlayer>()
    private lateinit var engine: WallpaperService.Engine

    @Before
    fun sounds() {
        WallpaperPrefs.reloadPending = false
        // Every media source reports a 1000 ms length and no preparation delay, so players can be
        // prepared and started.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        ShadowMediaPlayer.setCreateListener { player, _ -> players.add(player) }
    }

    @After
    fun stop() {
        if (::engine.isInitialized) engine.onDestroy()
    }

    /**
     * Defaults to a 90x160 surface; passing the same service lets a second engine run on it.
     */
    private fun start(width: Int = 90, height: Int = 160, service: LwLauncher = Robolectric.setupService(LwLauncher::class.java)) {
        engine = service.onCreateEngine()
        engine.onCreate(null)
        engine.onSurfaceChanged(null, 0, width, height)
        engine.onVisibilityChanged(true)
    }

    /** Runs frames until done() holds, or fails after 3 s: the bundled picture decodes on its own thread. */
    private fun framesUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 3000
        while (!done()) {
            // Fails the test once 3 s of real time pass without done() holding.
            assertTrue(System.currentTimeMillis() < end)
            idle(33)
            // A real sleep gives the decoding thread CPU time, which looper time alone would not.
            Thread.sleep(5)
        }
    }

    private fun framesUntil(x: Int, y: Int, color: Int) = framesUntil { g.b.frame.getPixel(x, y) == color }

    /**
     * Counts the pixels of each colour in the frame, for example background to 9000 and white to
     * 120.
     */
    private fun colours() = IntArray(g.b.frame.width * g.b.frame.height).also {
        g.b.frame.getPixels(it, 0, g.b.frame.width, 0, 0, g.b.frame.width, g.b.frame.height)
    }.groupBy { it }.mapValues { it.value.size }

    /**
     * Left half red, right half green, saved as JPEG; JPEG shifts colours slightly, which is why
     * isRed and isGreen test ranges instead of exact values.
     */
    private fun writePicture(width: Int, height: Int) {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply {
            drawColor(Color.RED)
            clipRect(width / 2, 0, width, height)
            drawColor(Color.GREEN)
        }
        picture.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
    }

    private fun isRed(c: Int) = Color.red(c) > 200 && Color.green(c) < 60
    private fun isGreen(c: Int) = Color.green(c) > 200 && Color.red(c) < 60

    @Test
    fun frameHoldsBackgroundEffectsAndSnow() {
        start()
        val background = Color.rgb(20, 40, 110)
        framesUntil(1, 1, background)
        idle(33)
        val colours = colours()
        // The background fills more than half of 90x160 = 14400 pixels, so over 7200.
        assertTrue(colours.getValue(background) > 90 * 160 / 2)
        assertTrue(Color.WHITE in colours)
        // At least one reddish pixel, with red over 150 and blue under 100, and more than ten
        // colours in all.
        assertTrue(colours.keys.any { Color.red(it) > 150 && Color.blue(it) < 100 })
        assertTrue(colours.size > 10)
    }

    @Test
    fun pictureDecodedForADisposedEngineIsNotShownByTheNextOne() {
        prefs.intensityPrefs.set(0) // no flake over the pixels looked at
        val service = Robolectric.setupService(LwLauncher::class.java)
        start(service = service)
        engine.onDestroy()
        Thread.sleep(500) // the bundled picture's decode ends after its engine is gone
        writePicture(100, 200)
        prefs.liteMode().set(true)
        // A second engine on the same service, now in lite mode with a 100x200 picture, must show
        // its red left half instead of the old decode.
        start(100, 200, service)
        idle(100)
        assertTrue(isRed(g.b.frame.getPixel(1, 100)))
    }

    @Test
    fun liteModeDrawsThePictureTurnedWhenItsOrientationDiffers() {
        writePicture(200, 100)
        prefs.liteMode().set(true)
        prefs.intensityPrefs.set(0) // no flake over the pixels looked at
        start()
        // One frame is enough, since the picture was written before the engine started.
        idle(33)
        // A landscape picture on a portrait surface is turned a quarter counter-clockwise: its
        // right half (green) is at the top.
        assertTrue(isGreen(g.b.frame.getPixel(45, 20)))
        assertTrue(isRed(g.b.frame.getPixel(45, 140)))
        // Lite mode stays on when the picture loads.
        assertTrue(prefs.liteMode().get())
    }

    @Test
    fun brokenPictureFallsBackToTheBundledOneAndLiteModeIsOff() {
        // Text in pic.jpg cannot decode, so the engine must fall back, delete the file and turn
        // lite mode off.
        picture.writeText("no picture")
        prefs.liteMode().set(true)
        start()
        framesUntil(1, 1, Color.rgb(20, 40, 110))
        assertFalse(prefs.liteMode().get())
        assertFalse(picture.exists())
    }

    @Test
    fun reloadFlagShowsTheNewSettingOnTheNextFrameAndIsCleared() {
        prefs.intensityPrefs.set(0) // no flake over the pixels looked at
        start()
        framesUntil(1, 1, Color.rgb(20, 40, 110))
        writePicture(100, 200)
        prefs.liteMode().set(true)
        idle(100)
        // Prefs changed without the flag: 100 ms later the frame still shows the old picture.
        assertFalse(isRed(g.b.frame.getPixel(1, 1)))
        WallpaperPrefs.reloadPending = true
        idle(33)
        assertFalse(WallpaperPrefs.reloadPending)
        // One 33 ms frame after the flag is raised, the flag is lowered and the new picture fills
        // the 90-wide frame, red at x 1 and green at x 88.
        assertTrue(isRed(g.b.frame.getPixel(1, 80)))
        assertTrue(isGreen(g.b.frame.getPixel(88, 80)))
    }

    @Test
    fun snowCountFallDriftAndWrap() {
        prefs.intensityPrefs.set(50)
        prefs.speedPrefs.set(0.002f)
        prefs.directionPrefs().set(4)
        start(100, 1000)
        // A Snow built directly, apart from the engine's, so its flakes can be read and moved; its
        // count follows the intensity.
        val snow = Snow(app, b.b.a.m.e())
        assertEquals(50, snow.flakes.size)
        val before = snow.flakes.map { floatArrayOf(it.x, it.y) }
        val batch = com.badlogic.gdx.graphics.g2d.k()
        snow.draw(batch)
        for ((i, flake) in snow.flakes.withIndex()) {
            val fall = 2f * flake.speed
            // A flake that stays above -size moves down by the fall; one that would drop past it
            // re-enters near the top, above 900 of 1000.
            if (before[i][1] - fall >= -flake.size) assertEquals(before[i][1] - fall, flake.y, 1e-3f)
            else assertTrue(flake.y > 900)
            // Direction 4 drifts right by a share of the fall; leaving on the right comes back on the left.
            val x = before[i][0] + fall
            // For example, x 99 with a fall of 3 gives 102 > 100, so x becomes 102 - 100 - size.
            assertEquals(if (x > 100) x - 100 - flake.size else x, flake.x, 1e-3f)
        }
        val low = snow.flakes.first()
        low.y = -low.size - 0.5f
        snow.draw(batch)
        // A flake put half a unit below -size re-enters at the top, above 990.
        assertTrue(low.y > 990)
    }

    @Test
    fun touchEffectOnlyFromTheStartTimeAndWhenSwitchedOn() {
        val vibrator = shadowOf(app.getSystemService(Vibrator::class.java))
        // A tap at (10, 20): down and up stamped with the current uptime.
        fun touch() {
            val time = SystemClock.uptimeMillis()
            engine.onTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10f, 20f, 0))
            engine.onTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 10f, 20f, 0))
        }
        start()
        touch()
        // A tap at the very start does nothing.
        assertFalse(vibrator.isVibrating)
        idle(1000)
        touch()
        // 1000 ms later the same tap vibrates.
        assertTrue(vibrator.isVibrating)

        engine.onDestroy()
        prefs.touchEffect().set(false)
        start()
        idle(1500)
        touch()
        // With the touch effect off, a tap does not vibrate even 1500 ms in.
        assertFalse(vibrator.isVibrating)
    }

    @Test
    fun musicFollowsTheSelectionAndPausesWhileTheScreenIsOff() {
        start()
        framesUntil(1, 1, Color.rgb(20, 40, 110))
        // The default selection plays nothing.
        assertEquals(0, players.size)

        prefs.musicSelection().select(2)
        WallpaperPrefs.reloadPending = true
        framesUntil { players.isNotEmpty() }
        val player = players.single()
        // Selecting melody 2 and raising the flag creates one player, which plays the melody2.wav
        // asset.
        assertTrue(player.isPlaying)
        assertEquals(app.assets.openFd("music/melody2.wav").use { DataSource.toDataSource(it) }, shadowOf(player).dataSource)

        shadowOf(app.getSystemService(PowerManager::class.java)).setIsInteractive(false)
        idle(200)
        // With the screen off, the player pauses within 200 ms, and it resumes within 100 ms of
        // the screen coming back on.
        assertFalse(player.isPlaying)
        shadowOf(app.getSystemService(PowerManager::class.java)).setIsInteractive(true)
        idle(100)
        assertTrue(player.isPlaying)
    }
}
