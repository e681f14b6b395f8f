/*
 * Stand-in for the engine's texture (b.b.a.q.j): a bitmap decoded from a file handle through
 * BitmapFactory. It throws when the file is missing or is no picture.
 */
package b.b.a.q

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import b.b.a.FileHandle

/**
 * The texture is only an Android Bitmap in this stub; libGDX uploads the picture to an OpenGL
 * texture.
 */
class j(internal val bitmap: Bitmap) {

    constructor(file: FileHandle) : this(file.read().use { BitmapFactory.decodeStream(it) }
            ?: throw IllegalArgumentException("not a picture"))

    val width get() = bitmap.width
    val height get() = bitmap.height

    /** dispose */
    fun a() = bitmap.recycle()

    /** Texture filter. */
    enum class b_2 { Linear }
}
