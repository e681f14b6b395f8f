/*
 * Stand-in for the image cropper (com.theartofdev.edmodo.cropper): only the calls that
 * Background makes. The pick intent is the system's image chooser; the crop activity crops the
 * picked picture to the requested ratio (centred), fits it inside the requested size, writes it
 * to the output uri as JPEG and returns RESULT_OK, with no screen of its own.
 */
package com.theartofdev.edmodo.cropper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle

object CropImage {
    const val CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203

    /**
     * includeDocuments and includeCamera are ignored, so no camera entry is offered; the library's
     * chooser can add camera apps.
     */
    fun getPickImageChooserIntent(context: Context, title: CharSequence, includeDocuments: Boolean, includeCamera: Boolean): Intent =
            Intent.createChooser(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), title)

    /**
     * Only the returned data uri is used here; the library falls back to its camera capture uri
     * when the result carries none.
     */
    fun getPickImageResultUri(context: Context, data: Intent?): Uri? = data?.data

    fun activity(uri: Uri?) = ActivityBuilder(uri)

    class ActivityBuilder(uri: Uri?) {
        private val extras = Bundle().apply { putParcelable(SOURCE, uri) }

        fun setGuidelines(guidelines: CropImageView.Guidelines) = this

        fun setRequestedSize(width: Int, height: Int, options: CropImageView.RequestSizeOptions) = apply {
            extras.putInt(MAX_WIDTH, width)
            extras.putInt(MAX_HEIGHT, height)
        }

        fun setOutputUri(uri: Uri) = apply { extras.putParcelable(OUTPUT, uri) }

        /** setAspectRatio */
        fun a(x: Int, y: Int) = apply {
            extras.putInt(RATIO_X, x)
            extras.putInt(RATIO_Y, y)
        }

        /** setCropMenuCropButtonTitle: the stand-in has no screen, so no button to name. */
        fun a(title: CharSequence) = this

        /** start */
        fun a(activity: Activity) = activity.startActivityForResult(
                Intent(activity, CropImageActivity::class.java).putExtras(extras), CROP_IMAGE_ACTIVITY_REQUEST_CODE)
    }

    internal const val SOURCE = "source"
    internal const val OUTPUT = "output"
    internal const val MAX_WIDTH = "maxWidth"
    internal const val MAX_HEIGHT = "maxHeight"
    internal const val RATIO_X = "ratioX"
    internal const val RATIO_Y = "ratioY"
}

object CropImageView {
    enum class Guidelines { OFF }
    enum class RequestSizeOptions { RESIZE_INSIDE }
}

class CropImageActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent.extras ?: Bundle()
        val source: Uri? = extras.getParcelable(CropImage.SOURCE, Uri::class.java)
        val output: Uri? = extras.getParcelable(CropImage.OUTPUT, Uri::class.java)
        val picture = source?.let { contentResolver.openInputStream(it)?.use { s -> BitmapFactory.decodeStream(s) } }
        if (picture == null || output == null) {
            // Failure gives RESULT_CANCELED in this stub; the library reports errors with its own
            // error result code.
            setResult(RESULT_CANCELED)
        } else {
            val cropped = crop(picture, extras.getInt(CropImage.RATIO_X, picture.width), extras.getInt(CropImage.RATIO_Y, picture.height))
            val scale = minOf(1f, extras.getInt(CropImage.MAX_WIDTH, cropped.width).toFloat() / cropped.width,
                    extras.getInt(CropImage.MAX_HEIGHT, cropped.height).toFloat() / cropped.height)
            val fitted = Bitmap.createScaledBitmap(cropped, maxOf(1, (cropped.width * scale).toInt()), maxOf(1, (cropped.height * scale).toInt()), true)
            contentResolver.openOutputStream(output)!!.use { fitted.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            // Only the data uri is returned, with no CropImage.ActivityResult extra, which the
            // library puts in the result intent for getActivityResult to read.
            setResult(RESULT_OK, Intent().setData(output))
        }
        finish()
    }

    /** The largest centred part of the picture with the ratio x:y. */
    private fun crop(picture: Bitmap, x: Int, y: Int): Bitmap {
        val width = minOf(picture.width, picture.height * x / y)
        val height = minOf(picture.height, picture.width * y / x)
        return Bitmap.createBitmap(picture, (picture.width - width) / 2, (picture.height - height) / 2, width, height)
    }
}
