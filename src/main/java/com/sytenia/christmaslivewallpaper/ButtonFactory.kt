/*
 * Builds coloured image or text buttons and adds them to a root RelativeLayout. create converts
 * design sizes to pixels through a ViewFactory, styles the view and passes it to place(), which
 * sets the placement rules and adds the view. Callers choose the view kind and rule verbs through
 * the small accessor functions instead of raw constants.
 */
package com.sytenia.christmaslivewallpaper

import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

/**
 * Places image and text views in a RelativeLayout. Sizes, margins and text are in dp, the design
 * unit that scales with the screen height (ViewFactory.px). An xDp of centerX() centres the view;
 * rules are (verb, anchor) pairs, and a view given none goes below the one made before it.
 */
class ButtonFactory(private val activity: Activity) {

    /**
     * Type codes for create: 0 gives an ImageView, and any other value, not only 1, gives a
     * TextView.
     */
    fun imageType() = 0
    fun textType() = 1
    fun centerX() = -1f
    fun centerHorizontal() = RelativeLayout.CENTER_HORIZONTAL
    fun below() = RelativeLayout.BELOW

    /** Starts afresh. Placement reads the layout itself, so nothing is left to clear. */
    fun reset() {}

    private val units = ViewFactory(activity)

    /**
     * Truncates toward zero, so a scaled size of 12.9 becomes 12 pixels.
     */
    private fun dp(value: Float) = units.px(value).toInt()

    fun create(type: Int, root: RelativeLayout, widthDp: Float, heightDp: Float, xDp: Float = 0f, yDp: Float = 10f,
               rules: IntArray? = null, backgroundColor: String = "#2d9cb4", textValue: String = "", textSize: Float = 16f,
               isBold: Boolean = false, onClick: () -> Unit): View {
        val view = if (type == imageType()) ImageView(activity).apply { scaleType = ImageView.ScaleType.FIT_XY }
        else TextView(activity).apply {
            text = textValue
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, units.px(textSize))
            if (isBold) setTypeface(typeface, Typeface.BOLD)
        }
        // parseColor throws IllegalArgumentException for a string it cannot read, so
        // backgroundColor must be a form such as #rrggbb.
        view.setBackgroundColor(Color.parseColor(backgroundColor))
        view.setOnClickListener { onClick() }
        val params = RelativeLayout.LayoutParams(dp(widthDp), dp(heightDp)).apply {
            topMargin = dp(yDp)
            // The test is exact equality with -1: that value centres the view, and any other
            // value, negative ones included, becomes a left margin.
            if (xDp == centerX()) addRule(RelativeLayout.CENTER_HORIZONTAL) else leftMargin = dp(xDp)
        }
        // With alignStart false, a view given no rules goes below the last child but keeps its own
        // left margin or centring.
        return place(root, view, params, rules, alignStart = false)
    }
}
