/*
 * Stand-in for the image loader (com.bumptech.glide): only the calls that Background makes. It
 * decodes the picture (a file, a content uri, or file:///android_asset/...) at once through
 * BitmapFactory, scales it to the override size where one is given, and sets it on the view.
 */
package com.bumptech.glide

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.widget.ImageView

object Glide {
    fun with(activity: Activity) = RequestBuilder(activity)
}

class RequestBuilder(private val activity: Activity) {
    private var uri: Uri? = null
    private var width = 0
    private var height = 0

    fun load(uri: Uri) = apply { this.uri = uri }

    /** load, for the model given after asBitmap() */
    fun a(uri: Uri) = load(uri)

    fun asBitmap() = this

    /** diskCacheStrategy: nothing is cached here. */
    fun a(strategy: com.bumptech.glide.load.o.j) = this

    /** skipMemoryCache: nothing is cached here. */
    fun a(skip: Boolean) = this

    fun override(width: Int, height: Int) = apply {
        this.width = width
        this.height = height
    }

    fun into(view: ImageView) {
        val uri = uri ?: return
        val asset = uri.path.orEmpty().removePrefix("/android_asset/")
        val input = if (uri.scheme == "file" && asset != uri.path) activity.assets.open(asset)
                    else activity.contentResolver.openInputStream(uri)
        // The picture is decoded on the calling thread before into returns, and a failure is
        // silently dropped; Glide loads in the background and sets the view later.
        val bitmap = input?.use { BitmapFactory.decodeStream(it) } ?: return
        view.setImageBitmap(if (width > 0 && height > 0) Bitmap.createScaledBitmap(bitmap, width, height, true) else bitmap)
    }
}
