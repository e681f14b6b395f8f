/*
 * Builds the music selection screen. onCreate sizes the musicMenu layout from the display's pixel
 * size, adds a header bar, then adds four options whose checked state comes from the stored music
 * selection. Tapping an option goes to updateSelection, which saves the option's index, checks
 * only that option and commits the preferences. scale reads screenWidth and screenHeight, so it is
 * only meaningful after onCreate has set them.
 */
package com.sytenia.christmaslivewallpaper

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import java.util.ArrayList

class MusicMenu : Activity() {
    /**
     * Both lateinit fields are assigned in onCreate before addHeader or any click handler uses
     * them.
     */
    private lateinit var buttons: ViewFactory
    private lateinit var prefs: WallpaperPrefs
    /**
     * Display size in pixels; scale divides height by width, so these must be filled before any
     * scale call.
     */
    private var screenWidth = 0f
    private var screenHeight = 0f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.musicmenu)

        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        screenHeight = displayMetrics.heightPixels.toFloat()
        screenWidth = displayMetrics.widthPixels.toFloat()

        prefs = WallpaperPrefs.get(applicationContext)
        buttons = ViewFactory(this)

        val mainMenu = findViewById<RelativeLayout>(R.id.musicMenu)
        mainMenu.layoutParams = mainMenu.layoutParams.apply {
            // Height follows scale: on a 1080x1920 screen (ratio 1.778) this is
            // 295*0.001458333*1920 = 826 px. On 1080x2400 (ratio 2.222) it is further multiplied
            // by 3.056-2.222 = 0.834, giving about 861 px.
            height = scale(295f).toInt()
            // Landscape uses the scaled design width; portrait takes 87% of the screen width, e.g.
            // 1080*0.87 = 939 px.
            width = (if (screenWidth > screenHeight) scale(575f) else (screenWidth * 0.87f)).toInt()
        }
        // The header is added first because the options container is positioned BELOW its returned
        // id.
        val headerId = addHeader(mainMenu, "Music")
        val menu = RelativeLayout(this).apply {
            layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                addRule(RelativeLayout.BELOW, headerId)
                topMargin = scale(20f).toInt()
            }
            id = View.generateViewId()
        }
        mainMenu.addView(menu)

        // List position must equal the stored selection number: index 0 is "No Music" and indexes
        // 1 to 3 are the melodies, as the checked tests and the loop below assume.
        val selectionRadios = ArrayList<View>()
        selectionRadios.add(buttons.create(
                id = buttons.newId(),
                inside = menu,
                buttonTint = buttons.colorRes(),
                marginTop = 10f,
                rules = intArrayOf(buttons.alignParentTop(), 0, buttons.centerHorizontal(), 0),
                text = "  No Music",
                checked = prefs.musicSelection().selected() == 0,
                onclick = {}))
        selectionRadios.add(buttons.create(
                id = buttons.newId(),
                inside = menu,
                buttonTint = buttons.colorRes(),
                text = "  Melody 1",
                checked = prefs.musicSelection().selected() == 1,
                onclick = {}))
        selectionRadios.add(buttons.create(
                id = buttons.newId(),
                inside = menu,
                buttonTint = buttons.colorRes(),
                text = "  Melody 2",
                checked = prefs.musicSelection().selected() == 2,
                onclick = {}))
        selectionRadios.add(buttons.create(
                id = buttons.newId(),
                inside = menu,
                buttonTint = buttons.colorRes(),
                text = "  Melody 3",
                checked = prefs.musicSelection().selected() == 3,
                onclick = {}))
        // Click actions are attached after creation because each handler needs the complete list;
        // the empty onclick lambdas above only serve as placeholders.
        for ((i, radio) in selectionRadios.withIndex()) buttons.setClickAction(radio.id, onclick = {
            updateSelection(i, selectionRadios)
            true
        })
    }
    /**
     * Exclusive choice is enforced by hand: every item is set unchecked except the one at the
     * selected index.
     */
    private fun updateSelection(selected: Int, items: ArrayList<View>) {
        prefs.musicSelection().select(selected)
        for ((i, item) in items.withIndex()) buttons.setChecked(item.id, i == selected)
        WallpaperPrefs.commit(true)
    }

    // Scales a design size by the screen height, shrinking it on very tall screens
    private fun scale(dp: Float): Float = if (screenHeight / screenWidth <= 2.056f) dp * 0.001458333f * screenHeight else dp * 0.001458333f * screenHeight * (3.056f - screenHeight / screenWidth)

    /**
     * Returns the header's generated id so callers can position views below it.
     */
    private fun addHeader(inside: RelativeLayout, title: String) : Int {
        val header = RelativeLayout(this).apply {
            // The bar height is scale(45), which is about 126 px on a 1080x1920 screen.
            layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, scale(45f).toInt()).apply {
                addRule(RelativeLayout.ALIGN_PARENT_TOP)
                addRule(RelativeLayout.CENTER_HORIZONTAL)
            }
            setBackgroundColor(Color.parseColor("#2d9cb4"))
            id = View.generateViewId()
        }

        val backButton = buttons.create(
                id = buttons.newId(),
                inside = header,
                width = 46.25f,
                height = 37f,
                marginStart = 3f,
                rules = intArrayOf(buttons.alignParentStart(), 0, buttons.centerVertical(), 0),
                background = "drawables/backarrow.png",
                imageButton = true,
                onclick = {
                    finish()
                })

        // The title's endOf rule refers to backButton.id, so the back button must be created
        // first.
        buttons.create(
                id = buttons.newId(),
                inside = header,
                leftMargin = buttons.margin(),
                topMargin = buttons.margin(),
                marginStart = 15f,
                rules = intArrayOf(buttons.endOf(), backButton.id, buttons.centerVertical(), 0),
                background = "transp",
                text = title,
                textSize = 22f,
                textColor = "#ffffff",
                onclick = {})

        inside.addView(header)
        return header.id
    }
}
