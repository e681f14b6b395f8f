/*
 * Stand-in for the 2D engine that the wallpaper calls by minified names (package b.b.a and
 * below): not the engine, only the members LwLauncher and the effects call. The application
 * adapter, the input processor and the globals that hold the running wallpaper's app, graphics,
 * input, files and GL. Sprites are drawn onto one frame bitmap (Graphics.frame); GL calls do
 * nothing.
 */
package b.b.a

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import java.io.InputStream

/** Application adapter: a() dispose, b() create, c() render, b(w, h) resize. */
open class b_2 {
    open fun a() {}
    open fun b() {}
    open fun c() {}
    open fun b(width: Int, height: Int) {}
    open fun pause() {}
    open fun resume() {}
}

/** Input processor. Touch down is a(x, y, pointer, button), touch up b(...), drag a(x, y, pointer). */
interface j {
    fun a(keycode: Int): Boolean
    fun b(keycode: Int): Boolean
    fun c(keycode: Int): Boolean
    fun a(character: Char): Boolean
    fun a(x: Int, y: Int, pointer: Int, button: Int): Boolean
    fun b(x: Int, y: Int, pointer: Int, button: Int): Boolean
    fun a(x: Int, y: Int, pointer: Int): Boolean
    fun a(screenX: Int, screenY: Int): Boolean
}

/** Globals: a app, b graphics, d input, e files, f GL. */
object g {
    lateinit var a: App
    lateinit var b: Graphics
    lateinit var d: Input
    lateinit var e: Files
    lateinit var f: GL
}

class App {
    /**
     * Posting here only queues the runnable, whereas libGDX's Android postRunnable also requests a
     * render.
     */
    private val queued = ArrayList<Runnable>()

    /** postRunnable: runs on the render thread before the next frame. */
    fun a(runnable: Runnable) = synchronized(queued) { queued.add(runnable) }

    internal fun runQueued() = synchronized(queued) { ArrayList(queued).also { queued.clear() } }.forEach { it.run() }
}

class Graphics {
    var width = 0
        private set
    var height = 0
        private set
    /** The frame that the batch draws on; the surface shows it after each render. */
    var frame: Bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        private set

    internal fun resize(width: Int, height: Int) {
        this.width = width
        this.height = height
        frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    }
}

class Input {
    internal var processor: j? = null

    /** setInputProcessor */
    fun a(processor: j) {
        this.processor = processor
    }
}

class FileHandle(private val open: () -> InputStream) {
    /**
     * A missing asset or file throws the stream's own IOException here, whereas libGDX's read
     * wraps it in a GdxRuntimeException.
     */
    fun read(): InputStream = open()
}

class Files(private val context: Context) {
    /** An internal file: the app's assets. */
    fun b(path: String) = FileHandle { context.assets.open(path) }

    /** A local file: the app's files directory. */
    fun c(path: String) = FileHandle { File(context.filesDir, path).inputStream() }
}

/** GL calls: viewport e, clear s, clear colour a. They do nothing here. */
class GL {
    fun e(x: Int, y: Int, width: Int, height: Int) {}
    fun s(mask: Int) {}
    fun a(red: Float, green: Float, blue: Float, alpha: Float) {}
}
