/*
 * Builds a header bar 45 design units tall, pinned to the top of root, and returns it so that
 * callers can anchor their content below it. The back arrow and the title are placed inside the
 * bar through a ViewFactory.
 */
package com.sytenia.christmaslivewallpaper

import android.app.Activity
import android.graphics.Color
import android.view.ViewGroup
import android.widget.RelativeLayout

/**
 * The coloured title bar of a screen: a back arrow that runs onBack, then the title.
 */
class HeaderBuilder(private val activity: Activity) {

    fun build(root: RelativeLayout, title: String, onBack: () -> Unit): RelativeLayout {
        // A fresh ViewFactory for each header, so its map of made views holds only this bar's
        // views.
        val factory = ViewFactory(activity)
        val bar = RelativeLayout(activity).apply {
            id = factory.newId()
            setBackgroundColor(Color.parseColor(ViewFactory.HEADER_COLOR))
        }
        place(root, bar, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, factory.px(45f).toInt()),
                intArrayOf(RelativeLayout.ALIGN_PARENT_TOP, 0))
        val back = factory.create(id = factory.newId(), inside = bar, width = 46.25f, height = 37f, marginStart = 3f,
                rules = intArrayOf(factory.alignParentStart(), 0, factory.centerVertical(), 0),
                background = "drawables/backarrow.png", imageButton = true, onclick = onBack)
        // Placed at the end of the back arrow through its id and centred vertically; the empty
        // onclick still gives it a click listener.
        factory.create(id = factory.newId(), inside = bar, marginStart = 15f,
                rules = intArrayOf(factory.endOf(), back.id, factory.centerVertical(), 0),
                text = title, textSize = 22f, textColor = "#ffffff", onclick = {})
        return bar
    }
}
