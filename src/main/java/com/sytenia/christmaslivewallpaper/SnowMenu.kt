/*
 * Shows the snow options dialog from R.layout.snowmenu and sizes it from the screen in pixels. It
 * adds a speed slider, an intensity slider, a row of five direction image buttons and a reset
 * button, all bound to WallpaperPrefs. A direction tap stores its list index, sets reloadPending
 * and moves the red outline with highlightSelected. Reset writes direction 3, speed 0.001 and
 * intensity 300, resets both sliders and flags a reload. dpToPixels scales by screen height rather
 * than by density, so screenHeight and screenWidth must be set before its first call.
 */
package com.sytenia.christmaslivewallpaper

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

class SnowMenu : Activity() {
    
    private lateinit var prefs: WallpaperPrefs
    private lateinit var buttons: ViewFactory

    /**
     * These stay 0 until onCreate reads the display metrics.
     */
    private var screenHeight: Float = 0f
    private var screenWidth: Float = 0f
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.snowmenu)

        // Screen vars
        screenHeight = resources.displayMetrics.heightPixels.toFloat()
        screenWidth = resources.displayMetrics.widthPixels.toFloat()

        prefs = WallpaperPrefs.get(applicationContext)
        buttons = ViewFactory(this)

        val menu: RelativeLayout = findViewById(R.id.snowMenu)
        
        val params: ViewGroup.LayoutParams = menu.layoutParams
        params.height = dpToPixels(385f).toInt()
        // In landscape the width is a fixed 575 scaled units. In portrait it is 87% of the screen
        // width: 1080 px gives 939.6, which truncates to 939.
        params.width = (if (screenWidth > screenHeight) dpToPixels(575f) else (screenWidth * .87f)).toInt()
        menu.layoutParams = params
        
        val header = HeaderBuilder(this).build(menu, "Snow") { finish() }

        // The reset speed of 0.001 lies inside this range.
        val snowSpeedRange = floatArrayOf(0.0004f, 0.0020f)

        // Only this slider and the button row get explicit position rules in this method.
        val sliderSnowSpeed = buttons.slider(
            menu, " Snow speed", snowSpeedRange, prefs.speedPrefs,
            intArrayOf(buttons.below(), header.id, buttons.centerHorizontal(), 0),
            30f
        )

        // This is an integer preference, and its reset value 300 lies within 70 to 800.
        val snowAmountRange = floatArrayOf(70f, 800f)

        val sliderSnowAmount = buttons.slider(
            menu, " Snow intensity", snowAmountRange, intPrefs = prefs.intensityPrefs
        )

        val directionLabel = buttons.button(
            w = buttons.labelWidth, layout = menu, id = buttons.newId(),
            widthDp = 300f, heightDp = 90f,
            subtitle = "Snow direction",
            gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL,
            onClick = {}
        )

        // The row sits below the direction label and is centred.
        val row = buttons.row(
            menu, buttons.rowSize, buttons.rowSize,
            bottomPadding = 10f,
            topMargin = 10f,
            rules = intArrayOf(buttons.below(), directionLabel.id, buttons.centerHorizontal(), 0)
        )

        val buttonSnowLeft = buttons.imageButton(
            size = buttons.iconSize,
            parent = row,
            leftMargin = 40f,
            imagePath = "drawables/snow_left.png"
        ) { } as ImageView

        val buttonSnowCenterLeft = buttons.imageButton(
            size = buttons.iconSize,
            parent = row,
            leftMargin = 40f,
            leftPadding = 12f,
            imagePath = "drawables/snow_center_left.png"
        ) { } as ImageView

        val buttonSnowCenter = buttons.imageButton(
            size = buttons.iconSize,
            parent = row,
            leftMargin = 40f,
            leftPadding = 12f,
            imagePath = "drawables/snow_center.png"
        ) { } as ImageView

        val buttonSnowCenterRight = buttons.imageButton(
            size = buttons.iconSize,
            parent = row,
            leftMargin = 40f,
            leftPadding = 12f,
            imagePath = "drawables/snow_center_right.png"
        ) { } as ImageView

        val buttonSnowRight = buttons.imageButton(
            size = buttons.iconSize,
            parent = row,
            leftMargin = 40f,
            leftPadding = 12f,
            imagePath = "drawables/snow_right.png"
        ) { } as ImageView

        // The list order fixes the stored indexes, from 0 for left to 4 for right. The reset value
        // 3 therefore selects buttonSnowCenterRight.
        val snowImageButtons = arrayListOf(
            buttonSnowLeft,
            buttonSnowCenterLeft,
            buttonSnowCenter,
            buttonSnowCenterRight,
            buttonSnowRight
        )

        // Each pass has its own i, so every listener stores its own index.
        for (i in snowImageButtons.indices)
        {
            snowImageButtons[i].setOnClickListener(object : ViewClickListener() {
                override fun onViewClick(v: View) {
                    prefs.directionPrefs().set(i)
                    WallpaperPrefs.reloadPending = true
                    highlightSelected(i, snowImageButtons)
                }
            })
        }

        // A stored value outside 0..4 leaves every button unoutlined.
        highlightSelected(prefs.directionPrefs().get(), snowImageButtons)

        buttons.button(
            w = buttons.labelWidth, layout = menu, id = buttons.newId(),
            topPadding = 40f, enabled = true,
            subtitle = "Reset defaults",
            onClick = {
                prefs.directionPrefs().set(3)
                highlightSelected(prefs.directionPrefs().get(), snowImageButtons)

                prefs.speedPrefs.set(0.001f)
                prefs.intensityPrefs.set(300)

                sliderSnowSpeed.reset()
                sliderSnowAmount.reset()
                WallpaperPrefs.reloadPending = true
            }
        )
    }

    private fun dpToPixels(dp: Float): Float {
        // At aspect ratios up to 2.056, 10 units on a 1920 px tall screen gives 0.001458333 × 10 ×
        // 1920 = 28.0 px. Taller screens are scaled down by (3.056 − ratio): a 1080 × 2400 screen
        // has a ratio of 2.222, giving 35.0 × 0.834 ≈ 29.2 px. Both branches agree at 2.056, where
        // the factor is 1.
        return if (screenHeight / screenWidth <= 2.056f)
            0.001458333f * dp * screenHeight
        else
            (0.001458333f * dp * screenHeight * (3.056f - (screenHeight / screenWidth)))
    }

    /**
     * Only the view at the selected index gets an outline, and every other view has its background
     * cleared.
     */
    private fun highlightSelected(selected: Int, imageView: ArrayList<ImageView>)
    {
        for (i in imageView.indices)
        {
            if (i == selected)
            {
                // A new drawable is built on each call. With a radius of dpToPixels(0), which is
                // 0, the outline has square corners.
                val background = GradientDrawable()
                background.setStroke(dpToPixels(10f).toInt(), Color.parseColor("#ff0000"))
                background.cornerRadius = dpToPixels(0f)
                imageView[i].background = background
            }
            else
            {
                imageView[i].background = null
            }
        }
    }
}
