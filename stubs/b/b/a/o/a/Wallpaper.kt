/*
 * Stand-in for the engine's live wallpaper service and its configuration. It drives the
 * listener from the wallpaper engine: create once the surface has a size, resize on size
 * changes, render each frame while visible, touches to the input processor, dispose at the end.
 */
package b.b.a.o.a

import android.os.Handler
import android.os.Looper
import android.service.wallpaper.WallpaperService
import android.view.MotionEvent
import android.view.SurfaceHolder
import b.b.a.App
import b.b.a.Files
import b.b.a.GL
import b.b.a.Graphics
import b.b.a.Input
import b.b.a.g

/** Configuration: j and h are the sensor switches, which the stand-in has no use for. */
class b_2 {
    var j = true
    var h = true
}

open class p : WallpaperService() {
    private var listener: b.b.a.b_2? = null
    private var created = false

    override fun onCreate() {
        super.onCreate()
        c()
    }

    /** onCreateApplication: the subclass calls a(listener, config) from here. */
    open fun c() {}

    /** initialize */
    fun a(listener: b.b.a.b_2, config: b_2) {
        this.listener = listener
        g.a = App()
        g.b = Graphics()
        g.d = Input()
        g.e = Files(this)
        g.f = GL()
    }

    override fun onCreateEngine(): Engine = WallpaperEngine()

    inner class WallpaperEngine : Engine() {
        private val handler = Handler(Looper.getMainLooper())
        private var holder: SurfaceHolder? = null
        private var visible = false
        private val frame = object : Runnable {
            override fun run() {
                drawFrame()
                // Frames are drawn on the main thread every FRAME_MS through a Handler, where
                // libGDX renders continuously on its own GL thread.
                if (visible) handler.postDelayed(this, FRAME_MS)
            }
        }

        override fun onCreate(surfaceHolder: SurfaceHolder?) {
            super.onCreate(surfaceHolder)
            setTouchEventsEnabled(true)
        }

        override fun onSurfaceChanged(holder: SurfaceHolder?, format: Int, width: Int, height: Int) {
            super.onSurfaceChanged(holder, format, width, height)
            this.holder = holder
            if (width == g.b.width && height == g.b.height) return
            g.b.resize(width, height)
            // On the first size only create is called, with no resize after it, while libGDX
            // follows create with resize; later sizes call resize alone.
            if (created) listener?.b(width, height) else listener?.b()
            created = true
        }

        override fun onVisibilityChanged(visible: Boolean) {
            this.visible = visible
            handler.removeCallbacks(frame)
            if (visible) {
                listener?.resume()
                handler.post(frame)
            } else {
                listener?.pause()
            }
        }

        override fun onTouchEvent(event: MotionEvent) {
            val processor = g.d.processor ?: return
            val i = event.actionIndex
            val x = event.getX(i).toInt()
            val y = event.getY(i).toInt()
            val pointer = event.getPointerId(i)
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> processor.a(x, y, pointer, 0)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> processor.b(x, y, pointer, 0)
                // Only the pointer at actionIndex is passed on for a move, while libGDX reports a
                // drag for every pointer down.
                MotionEvent.ACTION_MOVE -> processor.a(x, y, pointer)
            }
        }

        override fun onDestroy() {
            visible = false
            handler.removeCallbacks(frame)
            if (created) listener?.a()
            created = false
            super.onDestroy()
        }

        private fun drawFrame() {
            if (!created) return
            g.a.runQueued()
            listener?.c()
            val canvas = holder?.lockCanvas() ?: return
            canvas.drawBitmap(g.b.frame, 0f, 0f, null)
            holder?.unlockCanvasAndPost(canvas)
        }
    }

    companion object {
        const val FRAME_MS = 33L
    }
}
