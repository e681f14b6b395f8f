/*
 * Robolectric tests of the Background screen's picture flow and of the storage-permission gate
 * before a gallery pick. The first test goes from gallery pick through crop, storing pic.jpg, and
 * back to the bundled picture on Reset. The second test covers the permission answers and a
 * cancelled pick. Each test drives the activity with clicks and activity results handed in through
 * its shadow. It then reads the shown bitmap, the stored file and the prefs.
 */
package com.sytenia.christmaslivewallpaper

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.ViewGroup
import android.widget.ImageView
import com.theartofdev.edmodo.cropper.CropImageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BackgroundTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = WallpaperPrefs.get(app)
    /**
     * Both storage permissions; the screen asks for them together, and the second test shows that
     * picking starts only when both come back granted.
     */
    private val storage = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /** The picture view: the one image among the screen's own views. */
    private fun scene(background: Activity): Bitmap {
        // The screen's layout is the first child of the content frame; single() fails the test
        // unless exactly one of its direct children is an ImageView.
        val root = background.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        val view = (0 until root.childCount).map(root::getChildAt).filterIsInstance<ImageView>().single()
        // The cast fails unless the picture is held as a BitmapDrawable.
        return (view.drawable as BitmapDrawable).bitmap
    }

    @Test
    fun galleryPictureIsCroppedToTheScreenShownAndStoredThenResetRestoresTheBundledOne() {
        // Granted before the activity is built, so the gallery click goes straight to the picker
        // with no permission request in between.
        shadowOf(app).grantPermissions(*storage)
        val background = Robolectric.buildActivity(Background::class.java).setup().get()
        // This corner colour is how the tests recognise the bundled picture.
        assertEquals(Color.rgb(20, 40, 110), scene(background).getPixel(0, 0))

        val picked = File(app.cacheDir, "picked.png")
        // A 600x600 solid red square, so the stored picture can only match a non-square screen's
        // aspect if it went through the crop.
        picked.outputStream().use { Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
                .compress(Bitmap.CompressFormat.PNG, 100, it) }
        background.window.decorView.withText("My Gallery").performClick()
        val pick = shadowOf(background).nextStartedActivityForResult
        // 200 is the request code the screen gives its gallery pick.
        assertEquals(200, pick.requestCode)
        shadowOf(background).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))

        val cropRequest = shadowOf(background).nextStartedActivityForResult
        // The pick result leads the screen to start the cropper, whose crop screen is requested
        // with code 203.
        assertEquals(203, cropRequest.requestCode)
        // The crop screen is really run from its intent and its own result is handed back, so the
        // stored file comes out of the cropper.
        val crop = Robolectric.buildActivity(CropImageActivity::class.java, cropRequest.intent).setup().get()
        shadowOf(background).receiveResult(cropRequest.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)

        val pic = File(app.filesDir, "pic.jpg")
        val metrics = app.resources.displayMetrics
        val stored = BitmapFactory.decodeFile(pic.path)
        // The stored picture has the display's aspect within 0.01; for example, a 720x1280 display
        // needs 0.5625, which the square input cannot give without cropping.
        assertEquals(metrics.widthPixels.toFloat() / metrics.heightPixels, stored.width.toFloat() / stored.height, 0.01f)
        // The shown bitmap has the stored picture's width, so the screen displays the cropped
        // result rather than the picked file.
        assertEquals(stored.width, scene(background).width)
        assertTrue(prefs.liteMode().get())
        assertTrue(WallpaperPrefs.reloadPending)

        // Lowered by hand so the check after Reset proves that Reset raised it again.
        WallpaperPrefs.reloadPending = false
        background.window.decorView.withText("Reset").performClick()
        assertEquals(Color.rgb(20, 40, 110), scene(background).getPixel(0, 0))
        // Reset deletes pic.jpg and turns lite mode off.
        assertFalse(pic.exists())
        assertFalse(prefs.liteMode().get())
        assertTrue(WallpaperPrefs.reloadPending)
    }

    @Test
    fun pickingWaitsForBothPermissionsAndACancelledPickChangesNothing() {
        // No grant here, and Robolectric starts with both permissions denied, so the click must
        // ask for them.
        val background = Robolectric.buildActivity(Background::class.java).setup().get()
        background.window.decorView.withText("My Gallery").performClick()
        assertEquals(storage.toSet(), shadowOf(background).lastRequestedPermission.requestedPermissions.toSet())
        // Code 1 belongs to the permission request, and nothing else was started, so the picker
        // waits for the answer.
        assertEquals(1, shadowOf(background).nextStartedActivityForResult.requestCode)
        assertNull(shadowOf(background).nextStartedActivityForResult)

        val denied = PackageManager.PERMISSION_DENIED
        val granted = PackageManager.PERMISSION_GRANTED
        // One denial out of two is enough for the refusal toast and no picker.
        background.onRequestPermissionsResult(1, storage, intArrayOf(granted, denied))
        assertEquals("Access to gallery denied", ShadowToast.getTextOfLatestToast())
        // An empty answer, which Android gives when the request is interrupted, starts nothing
        // either.
        background.onRequestPermissionsResult(1, storage, intArrayOf())
        assertNull(shadowOf(background).nextStartedActivityForResult)

        background.onRequestPermissionsResult(1, storage, intArrayOf(granted, granted))
        val pick = shadowOf(background).nextStartedActivityForResult
        assertEquals(200, pick.requestCode)
        // A cancelled pick with no data starts no crop and leaves lite mode off.
        shadowOf(background).receiveResult(pick.intent, Activity.RESULT_CANCELED, null)
        assertNull(shadowOf(background).nextStartedActivityForResult)
        assertFalse(prefs.liteMode().get())
    }
}
