package com.sytenia.christmaslivewallpaper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

/**
 * The bundled pictures: a name such as back/port/p is the asset path without its extension.
 */
class PictureLoadOptions {

    /** What the image loader is given for a bundled picture. */
    fun picture(context: Context, name: String): Uri = Uri.parse("file:///android_asset/" + name + EXTENSION)

    /**
     * Returns null when decodeStream cannot decode the data; use closes the asset stream either
     * way.
     */
    fun loadBitmap(context: Context, name: String): Bitmap? =
            context.assets.open(name + EXTENSION).use { BitmapFactory.decodeStream(it) }

    /** The texture keeps its own copy, so the bitmap may be recycled afterwards. */
    fun toTexture(bitmap: Bitmap?) = b.b.a.q.j(bitmap!!.copy(Bitmap.Config.ARGB_8888, false))

    companion object {
        const val EXTENSION = ".png"
    }
}
