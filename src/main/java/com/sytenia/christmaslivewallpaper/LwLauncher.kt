/*
 * Draws a live wallpaper: a background picture, snow, and, outside lite mode, window light, flame
 * and sparkle effects, with music paused while the screen is off. LwLauncher prepares a config and
 * hands a WallpaperScreen to the base class. The screen rebuilds everything in reload when prefs
 * ask for it or the surface size changes, then draws one frame per call to c. In lite mode the
 * background is read from pic.jpg on the spot; otherwise a worker thread decodes a bundled bitmap
 * and posts it back, and backGeneration drops results that arrive after a release.
 */
package com.sytenia.christmaslivewallpaper

import android.content.Context
import android.graphics.Bitmap
import android.opengl.GLES20
import android.os.Build
import android.os.PowerManager
import android.os.SystemClock
import java.io.File

/**
 * Service LW
 */
class LwLauncher : b.b.a.o.a.p() {

    private lateinit var context: Context

    /**
     * Clears config fields j and h and stores the application context before handing the screen to
     * a, because the screen's setup and reload read context.
     */
    override fun c() {
        super.c()
        val config = b.b.a.o.a.b_2()
        config.j = false
        config.h = false
        context = applicationContext
        a(WallpaperScreen(), config)
    }

    /**
     * Renders the wallpaper and handles touch input.
     */
    inner class WallpaperScreen : b.b.a.b_2(), b.b.a.j {

        private lateinit var batch: com.badlogic.gdx.graphics.g2d.k
        /**
         * width and height cache the surface size seen by the last reload; render compares them
         * with the live size to spot rotation.
         */
        private var width: Int = 0
        private var height: Int = 0
        private lateinit var loadingSprite: com.badlogic.gdx.graphics.g2d.j
        private lateinit var backSprite: com.badlogic.gdx.graphics.g2d.j
        private lateinit var settings: WallpaperPrefs
        private lateinit var flame: Flame
        private lateinit var windowsLight: WindowsLight
        private lateinit var assetManager: b.b.a.m.e
        private lateinit var sparkles: Sparkles
        /**
         * When true, flame, windowsLight and sparkles are never created, so only code guarded by
         * this flag may touch them.
         */
        private var liteMode: Boolean = false
        private var landscape: Boolean = false
        private var clickEnabled: Boolean = false
        private var interactiveApi: Boolean = false
        private var paused = false
        private var powerManager: PowerManager? = null
        private lateinit var snow: Snow

        /**
         * Stays false until a background sprite exists; until then render draws only the loading
         * sprite.
         */
        private var backReady = false
        // Raised by each release, so a background still decoding for an earlier reload, or for a
        // disposed wallpaper, is dropped when it arrives.
        private var backGeneration = 0

        private lateinit var touchTracker: TouchTracker
        private lateinit var music: MusicPlayer

        /**
         * Uses the same release routine as reload, so everything owned by the screen is freed in
         * one place.
         */
        override fun a() {
            releaseResources()
        }

        override fun a(x: Int, y: Int, pointer: Int): Boolean {
            return false
        }

        override fun b(x: Int, y: Int, pointer: Int, button: Int): Boolean {
            // remember the last touch position
            touchTracker.touchPosition()[0] = x
            touchTracker.touchPosition()[1] = y
            return false
        }

        override fun b(keycode: Int): Boolean {
            return false
        }

        override fun b(x: Int, y: Int) {

        }

        /**
         * Each call recomputes paused from PowerManager, using isInteractive from API 20 and
         * isScreenOn below it. A paused frame sleeps instead of drawing, so the loop runs slowly
         * while the screen is off. Before the first reload powerManager is null, so paused stays
         * false.
         */
        override fun c() {
            super.c()
            paused = if (powerManager != null) {
                if (interactiveApi) { // API20
                    !powerManager!!.isInteractive // API level >= 20
                } else {
                    !powerManager!!.isScreenOn // API level < 20
                }
            } else {
                false
            }
            music.setPaused(paused)
            if (paused) {
                throttle()
            } else {
                render()
            }
        }

        override fun c(keycode: Int): Boolean {
            return true
        }

        override fun a(x: Int, y: Int, pointer: Int, button: Int): Boolean {
            // clickEnabled comes from the touch-effect setting read in reload, so changing it
            // takes effect on the next reload.
            if (clickEnabled) {
                touchTracker.onTouch(x, y, pointer)
            }
            return false
        }


        override fun a(character: Char): Boolean { // [InputProcessor.keyTyped]
            return false
        }

        override fun a(keycode: Int): Boolean {
            return false
        }

        override fun a(screenX: Int, screenY: Int): Boolean {
            return false
        }

        override fun b() {
            super.b()
            b.b.a.g.d.a(this)
            // The tracker must exist before reload, because reload calls setStartTime on it.
            touchTracker = TouchTracker(context)
            reload()
        }

        override fun pause() {

        }

        override fun resume() {

        }

        /**
         * Renders one frame of the wallpaper
         */
        private fun render() {
            paused = false

            // reloadPending is shared through WallpaperPrefs; clearing it right after the reload
            // means each request causes one rebuild.
            if (WallpaperPrefs.reloadPending) {
                reload()
                WallpaperPrefs.reloadPending = false
            }

            // For example, a 1080x1920 surface turning into 1920x1080 fails the height check and
            // reloads with landscape set to true.
            if (height != b.b.a.g.b.height) { // detected rotation
                reload()
            } else if (width != b.b.a.g.b.width) { // detect rotation
                reload()
            }

            b.b.a.g.f.e(0, 0, width, height)
            // Passes the color and depth buffer bits together, so each frame starts from a cleared
            // buffer.
            b.b.a.g.f.s(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)

            b.b.a.g.f.a(0f, 0f, 0f, 0f)


            if (backReady) { // background image is loaded

                batch.b()
                batch.c()
                backSprite.a(batch)
                batch.d()

                // Effects are drawn after the background into the same batch, with snow last in
                // both modes.
                if (!liteMode) {
                    windowsLight.draw(batch)
                    flame.draw(batch)
                    sparkles.draw(batch)
                }
                snow.draw(batch)

                batch.e()
                // Music is updated only on frames where the background is ready.
                music.update()
            } else {
                batch.b()
                loadingSprite.a(batch)
                batch.e()
            }
        }

        /**
         * On device rotation, delete all resources, reload resources
         */
        private fun reload() {
            // A zero height means the surface has no size yet; returning keeps the current
            // resources and cached size.
            if (b.b.a.g.b.height == 0) {
                return
            }
            // Releasing first also raises backGeneration before this reload captures it, so loads
            // started by earlier reloads are ignored.
            releaseResources()

            height = b.b.a.g.b.height
            width = b.b.a.g.b.width
            assetManager = b.b.a.m.e()
            batch = com.badlogic.gdx.graphics.g2d.k()
            // A square surface counts as landscape.
            landscape = width >= height
            interactiveApi = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH
            powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
            settings = WallpaperPrefs.get(context)
            clickEnabled = settings.touchEffect().get()


            // The loading sprite is centred on screen, 0.15 of the height wide and 0.4 of that
            // tall: at height 1920 it is 288 by 115.2.
            loadingSprite = loadSprite("drawables/loading.png",
                    width * 0.5f, height * 0.5f, height * 0.15f, height * 0.15f * 0.4f)
            music = MusicPlayer(context)
            liteMode = settings.liteMode().get()

            snow = Snow(context, assetManager)
            if (!liteMode) {
                flame = Flame()
                windowsLight = WindowsLight(assetManager)
                sparkles = Sparkles(assetManager)
            }

            if (liteMode) { // lite mode, use selected image as a backSprite wallpaper
                try {
                    val texture: b.b.a.q.j = b.b.a.q.j(b.b.a.g.e.c("pic.jpg"))
                    backSprite = com.badlogic.gdx.graphics.g2d.j(texture)
                    val photoLandscape: Boolean = backSprite.j() >= backSprite.f()
                    // Used when the photo's orientation differs from the screen's. On a 1080x1920
                    // screen the sprite gets size 1920 by 1080, is recentred, and then has 90
                    // passed to b.
                    if (landscape && !photoLandscape || !landscape && photoLandscape) { // rotate photo
                        backSprite.b(0f, 0f, height.toFloat(), width.toFloat())
                        backSprite.b(width * 0.5f - backSprite.j() * 0.5f, height * 0.5f - backSprite.f() * 0.5f)
                        backSprite.m()
                        backSprite.b(90f)
                    } else {
                        backSprite.b(0f, 0f, width.toFloat(), height.toFloat())
                    }
                    backReady = true
                } catch (e: Exception) {
                    // On any failure lite mode is switched off and the file deleted, so the
                    // recursive reload reads the setting again and takes the bundled path.
                    settings.liteMode().set(false)
                    File(filesDir, "pic.jpg").delete()
                    reload() // run in standard mode
                }
            } else { // bundled background image


                // Captured for the worker's result. If a release happens in between, for example
                // generation 3 is captured and a rotation raises it to 4, the arriving bitmap is
                // recycled and dropped.
                val generation = backGeneration
                Thread {

                    val pictureLoadOptions = PictureLoadOptions()
                    val backBitmap: Bitmap? = if (landscape) {
                        pictureLoadOptions.loadBitmap(context, "back/land/p")
                    } else {
                        pictureLoadOptions.loadBitmap(context, "back/port/p")
                    }

                    /*
                    Gdx.app.postRunnable OpenGl thread
                     */
                    b.b.a.g.a.a(Runnable {
                        if (generation != backGeneration) {
                            backBitmap?.recycle()
                            return@Runnable
                        }
                        backSprite = com.badlogic.gdx.graphics.g2d.j(pictureLoadOptions.toTexture(backBitmap))
                        // The bitmap is recycled only after the texture has been built from it.
                        backBitmap?.recycle()
                        backSprite.b(0f, 0f, width.toFloat(), height.toFloat())
                        backReady = true
                    })
                }.start()
            }

            // The tracker's start time is set one second after the current uptime.
            touchTracker.setStartTime(SystemClock.uptimeMillis() + 1000)
            settings.setReloadTime(SystemClock.uptimeMillis())
        }

        private fun throttle() {
            paused = true
            try {
                // Sleeps 150 ms on the calling thread; an interrupt is only printed and the frame
                // still counts as paused.
                Thread.sleep(150)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }

        }

        private fun releaseResources() {
            // Each release is guarded because the first call runs before anything is created, and
            // in lite mode the effects never exist.
            if (this::batch.isInitialized) batch.a()
            if (this::backSprite.isInitialized) backSprite.e()?.a()
            if (this::flame.isInitialized) flame.dispose()
            if (this::music.isInitialized) music.dispose()
            if (this::assetManager.isInitialized) assetManager.l()
            backReady = false
            // Invalidates any background still being decoded.
            backGeneration++
        }

        /**
         * Load sprite by path, center at position (centerX, centerY), with the given width and height
         *
         * @param path    file path to image
         * @param centerX x center
         * @param centerY y center
         * @param width   sprite width
         * @param height  sprite height
         * @return sprite
         */
        private fun loadSprite(path: String, centerX: Float, centerY: Float,
                               width: Float, height: Float): com.badlogic.gdx.graphics.g2d.j {
            val params = b.b.a.m.g.p.b_2()
            // Linear is assigned to f and copied to g.
            params.f = b.b.a.q.j.b_2.Linear
            params.g = params.f
            assetManager.a(path, b.b.a.q.j::class.java, params)
            // The texture is queued by path, then read back from the same manager after m is
            // called, so this method returns a ready sprite.
            assetManager.m()
            val texture: b.b.a.q.j = assetManager.a(path, b.b.a.q.j::class.java)
            val sprite = com.badlogic.gdx.graphics.g2d.j(texture)
            // Converts the centre into a corner. With centreX 540 and width 288, the left edge is
            // 396.
            sprite.b(centerX - width * 0.5f,
                    centerY - height * 0.5f,
                    width,
                    height)
            return sprite
        }
    }

}
