/*
 * Builds the settings screen in code instead of from a layout file. onCreate loads the prefs,
 * creates the ViewFactory and a full-screen root, then calls buildLayout, which adds a header, a
 * scroll view below it and a content layout that MenuPopulator fills. A configuration change
 * closes any panel, empties the root and runs buildLayout again, and onDestroy does the same
 * teardown without rebuilding. buildLayout dereferences rootLayout with !!, so it must run only
 * after onCreate has set it.
 */
package com.sytenia.christmaslivewallpaper

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.ScrollView

class Settings28 : Activity() {

    private lateinit var prefs: WallpaperPrefs
    private lateinit var buttons: ViewFactory

    private var panel: PanelController? = null
    private var rootLayout: RelativeLayout? = null

    /**
     * The screen is rebuilt in place, so the old panel is closed and cleared before the views are
     * removed, and buildLayout starts from an empty root.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        rootLayout?.let {
            panel?.close()
            panel = null
            it.removeAllViews()
        }

        buildLayout()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        prefs = WallpaperPrefs.get(applicationContext)
        buttons = ViewFactory(this)

        rootLayout = RelativeLayout(this).apply {
            layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
            setBackgroundColor(Color.parseColor("#fafafa"))
        }

        setContentView(rootLayout)

        buildLayout()
    }

    override fun onDestroy() {
        rootLayout?.let {
            panel?.close()
            panel = null
            it.removeAllViews()
        }
        // Nulling the root after teardown makes a later configuration callback skip the teardown
        // block.
        rootLayout = null

        super.onDestroy()
    }

    private fun buildLayout() {
        // Runs on every build, before any view is made with buttons.
        buttons.prepare()

        // Header
        val header = HeaderBuilder(this).build(rootLayout!!, "Settings") { finish() }

        buttons.apply {
            val scrollView = ScrollView(this@Settings28).apply {
                isFocusableInTouchMode = true
                // With focus in touch mode enabled, the scroll view is offered focus before its
                // children are.
                descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS

                layoutParams = RelativeLayout.LayoutParams(fullSize(), fullSize()).apply {
                    addRule(RelativeLayout.BELOW, header.id)
                }
            }
            rootLayout?.addView(scrollView)

            val content = RelativeLayout(this@Settings28).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )

                id = View.generateViewId()
            }
            scrollView.addView(content)

            MenuPopulator().populate(content, buttons, this@Settings28)

            panel?.close()
            // Each build replaces the panel, so any previous one is closed first. The onClose
            // callback reads the panel field when it runs, so nothing happens once the field is
            // null.
            panel = PanelController(this@Settings28, false,
                onBeforeClose = {},
                onClose = {runOnUiThread{ panel?.let {panel ->
                    panel.bind(buttons.content)
                    content.addView(panel.view)
                    panel.open()
                }}},
                onSwipeAway = {})

            // The dirty flag is cleared only after the whole menu has been rebuilt.
            prefs.isDirty = false
        }
    }
}
