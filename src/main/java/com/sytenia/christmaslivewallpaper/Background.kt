/*
 * Lets the user swap the wallpaper's scene picture for a cropped gallery image, or reset it to the
 * bundled one, and shows a preview of the current choice. setupLayout builds the preview and two
 * buttons on a RelativeLayout made in code, and runs again after each configuration change with
 * fresh screen sizes. The gallery button checks storage permissions and opens a chooser with
 * request code 200. The picked image then goes to the cropper, which writes pic.jpg in filesDir.
 * The liteMode setting records which picture is shown, and every change also sets
 * WallpaperPrefs.reloadPending.
 */
package com.sytenia.christmaslivewallpaper

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import java.io.File

class Background : Activity() {
    private lateinit var appSettings: WallpaperPrefs
    private lateinit var buttonFactory: ButtonFactory
    private lateinit var sceneView: ImageView

    private var rootLayout: RelativeLayout? = null
    private var screenWidth = 0f
    private var screenHeight = 0f

    private val permissions = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /**
     * Handles both stages of picking an image. Code 200 matches the chooser started by
     * startPicker, and the 203 branch reloads the preview from the crop. Any other code, or a
     * result that is not OK, does nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, result: Intent?) {
        // A picture was picked: open the cropper with the screen's aspect ratio
        if (requestCode == 200 && resultCode == RESULT_OK) {
            val fileUri = CropImage.getPickImageResultUri(this, result)
            // On a 1080x1920 portrait screen this gives 9:16, so the crop frame has the same shape
            // as the screen.
            val ratio = reduceRatio(screenWidth.toInt(), screenHeight.toInt())
            // The crop output is shrunk, if larger, to fit within 1600 by 1600 and is written to
            // filesDir/pic.jpg. The preview loads that same file and Reset deletes it, so all
            // three paths must stay in step.
            CropImage.activity(fileUri)
                    .setGuidelines(CropImageView.Guidelines.OFF)
                    .setRequestedSize(1600, 1600, CropImageView.RequestSizeOptions.RESIZE_INSIDE)
                    .setOutputUri(Uri.fromFile(File(filesDir, "pic.jpg")))
                    .a(ratio[0], ratio[1])
                    .a(" Done! ")
                    .a(this)
        }

        // The cropped picture was saved to pic.jpg
        if (requestCode == 203 && resultCode == RESULT_OK) {
            Glide.with(this)
                    .load(Uri.fromFile(File(filesDir, "pic.jpg")))
                    .a(com.bumptech.glide.load.o.j.a)
                    .a(true)
                    .into(sceneView)
            // Setting liteMode makes later setupLayout runs, such as after rotation, load pic.jpg
            // instead of the bundled picture.
            appSettings.liteMode().set(true)
            WallpaperPrefs.reloadPending = true
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Clearing first stops a second title bar, preview and set of buttons from being stacked
        // on top of the old views.
        rootLayout?.removeAllViews()
        setupLayout()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appSettings = WallpaperPrefs.get(applicationContext)
        buttonFactory = ButtonFactory(this)

        val layout = RelativeLayout(this)
        layout.layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        )
        layout.setBackgroundColor(Color.parseColor("#fafafa"))

        // Must be assigned before setupLayout, which dereferences rootLayout with !!.
        rootLayout = layout

        setContentView(rootLayout)
        setupLayout()
    }

    override fun onDestroy() {
        rootLayout?.removeAllViews()
        rootLayout = null
        super.onDestroy()
    }

    /**
     * Needs exactly two results, both granted, matching the two-entry permissions array. An empty
     * array, which Android gives when the request is interrupted, or any denial shows the toast
     * instead.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults.size == 2) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                startPicker()
            } else {
                Toast.makeText(this, "Access to gallery denied", Toast.LENGTH_LONG).show()
            }
        } else {
            Toast.makeText(this, "Access to gallery denied", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * When a permission is missing, checkPermissions only starts the request. The picker opens
     * later from onRequestPermissionsResult once both permissions are granted.
     */
    private fun requestPicture() {
        if (checkPermissions(this)) {
            startPicker()
        }
    }

    private fun startPicker() {
        val intent = CropImage.getPickImageChooserIntent(this, "Select Picture", false, false)
        startActivityForResult(intent, 200)
    }

    /**
     * Runs from onCreate and after every configuration change, reading the current display size so
     * the preview and picture follow the orientation.
     */
    private fun setupLayout() {
        screenHeight = resources.displayMetrics.heightPixels.toFloat()
        screenWidth = resources.displayMetrics.widthPixels.toFloat()
        val portrait = screenWidth < screenHeight
        buttonFactory.reset()

        val titleBar = HeaderBuilder(this).build(rootLayout!!, "Background") { finish() }

        // Keeps the preview in screen proportions at a height of 300. A 1080x1920 portrait screen
        // gives 1080*300/1920 = 168.75, while 1920x1080 gives about 533.3.
        val sceneWidth = (screenWidth * 300f) / screenHeight
        val picName = if (portrait) "back/port/p" else "back/land/p"

        sceneView = buttonFactory.create(
                type = buttonFactory.imageType(),
                root = rootLayout!!,
                widthDp = sceneWidth,
                heightDp = 300f,
                yDp = 40f,
                rules = intArrayOf(buttonFactory.centerHorizontal(), 0, buttonFactory.below(), titleBar.id),
                backgroundColor = "#ffffff"
        ) {} as ImageView

        // liteMode picks the source: the cropped pic.jpg from filesDir, or the bundled picture for
        // the current orientation.
        if (appSettings.liteMode().get()) {
            Glide.with(this)
                    .load(Uri.fromFile(File(filesDir, "pic.jpg")))
                    .a(com.bumptech.glide.load.o.j.a)
                    .a(true)
                    .into(sceneView)
        } else {
            Glide.with(this)
                    .asBitmap()
                    .a(PictureLoadOptions().picture(this, picName))
                    .override(sceneWidth.toInt(), 300)
                    .into(sceneView)
        }

        val gallery = buttonFactory.create(
                type = buttonFactory.textType(),
                root = rootLayout!!,
                xDp = buttonFactory.centerX(),
                widthDp = 250f,
                heightDp = 40f,
                yDp = 30f,
                textValue = "My Gallery",
                textSize = 20f
        ) {}

        gallery.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View) {
                requestPicture()
            }
        })

        buttonFactory.create(
                type = buttonFactory.textType(),
                root = rootLayout!!,
                xDp = buttonFactory.centerX(),
                widthDp = 250f,
                heightDp = 40f,
                rules = intArrayOf(buttonFactory.below(), gallery.id, buttonFactory.centerHorizontal(), 0),
                textValue = "Reset",
                textSize = 20f,
                isBold = true
        ) {
            // Undoes a custom picture: it reloads the bundled one, clears liteMode, deletes
            // pic.jpg and flags a reload. delete just returns false when no file exists.
            Glide.with(this)
                    .asBitmap()
                    .a(PictureLoadOptions().picture(this, picName))
                    .override(sceneWidth.toInt(), 300)
                    .into(sceneView)

            appSettings.liteMode().set(false)
            File(filesDir, "pic.jpg").delete()
            WallpaperPrefs.reloadPending = true
        }
    }

    /**
     * Divides both sides by their greatest common divisor. For example, 1080 and 1920 share 120,
     * giving 9 and 16.
     */
    private fun reduceRatio(width: Int, height: Int): IntArray {
        val divisor = Gcd(width, height)
        return intArrayOf(width / divisor, height / divisor)
    }

    private fun checkPermissions(activity: Activity): Boolean {
        // Before Android 6.0, storage permissions are granted at install, so the method returns
        // true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val storage = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            val gallery = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)

            // If either permission is missing, both are requested, and false tells requestPicture
            // not to open the picker yet.
            if (storage != PackageManager.PERMISSION_GRANTED || gallery != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissions, 1)
                return false
            }
        }
        return true
    }
}
