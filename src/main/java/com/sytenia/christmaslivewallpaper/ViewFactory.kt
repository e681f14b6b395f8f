/*
 * place() applies explicit rules or stacks a view under the last child, then adds it. ViewFactory
 * sizes views with px(), which scales design units by screen height, and records each view it
 * makes by id so that setClickAction and setChecked can find it later. content follows the last
 * view made, and prepare() clears both before a new screen is built. Slider ties a SeekBar to a
 * pref and reports changes through WallpaperPrefs.commit.
 */
package com.sytenia.christmaslivewallpaper

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import kotlin.math.roundToInt

/**
 * Adds a view to a RelativeLayout: placed by its rules, (verb, anchor) pairs where anchor 0 sets
 * a rule without an anchor, or, given no rules, below the view made before it in that layout
 * (and lined up with its start when alignStart is set).
 */
internal fun <T : View> place(parent: ViewGroup, view: T, params: RelativeLayout.LayoutParams, rules: IntArray?,
                              alignStart: Boolean = true): T {
    if (rules != null && rules.isNotEmpty()) {
        // Rules come in pairs, e.g. [BELOW, 42, CENTER_HORIZONTAL, 0] adds BELOW anchored to view
        // 42 and CENTER_HORIZONTAL with no anchor; an empty array counts as no rules.
        for (i in rules.indices step 2) {
            if (rules[i + 1] == 0) params.addRule(rules[i]) else params.addRule(rules[i], rules[i + 1])
        }
    } else if (parent.childCount > 0) {
        // The previous view is the last child added, of any kind, so stacking follows the order of
        // adding; with no children and no rules, no rule is added at all.
        val previous = parent.getChildAt(parent.childCount - 1)
        params.addRule(RelativeLayout.BELOW, previous.id)
        if (alignStart) params.addRule(RelativeLayout.ALIGN_START, previous.id)
    }
    // Keeps an id the caller set and generates one otherwise, so a later view can anchor to this
    // one.
    if (view.id == View.NO_ID) view.id = View.generateViewId()
    view.layoutParams = params
    parent.addView(view)
    return view
}

/**
 * Decodes an asset into a Drawable, with the path as its source name; use closes the stream even
 * if decoding throws.
 */
internal fun Activity.assetDrawable(path: String): Drawable? = assets.open(path).use { Drawable.createFromStream(it, path) }

/**
 * Builds the views of the settings, music and snow screens. Sizes are design units that scale
 * with the screen height as the screens' own scale functions do.
 */
class ViewFactory(private val activity: Activity) {

    /**
     * Views by id, filled by made(); a view with an id already in the map replaces the earlier
     * entry.
     */
    private val made = HashMap<Int, View>()

    /** The view made last. */
    var content: View? = null
        private set

    // Layout sizes that the screens pass back in
    val labelWidth = ViewGroup.LayoutParams.MATCH_PARENT
    val rowSize = ViewGroup.LayoutParams.WRAP_CONTENT
    val iconSize = 45f

    /** A slider that stores its value into the float or the int pref it was given. */
    inner class Slider(private val label: String, private val range: FloatArray,
                       private val floatPrefs: WallpaperPrefs.FloatPref?, private val intPrefs: WallpaperPrefs.IntPref?) {
        val view = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        private val text = TextView(activity).apply { setTextSize(TypedValue.COMPLEX_UNIT_PX, px(18f)) }
        private val bar = SeekBar(activity).apply {
            max = STEPS
            thumb = inUnits(thumb)
        }

        init {
            view.addView(text)
            // The bar's row height is the rescaled thumb's intrinsic height.
            view.addView(bar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bar.thumb.intrinsicHeight))
            bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // Maps progress linearly into the range: for a range of 0 to 4, progress 750
                    // gives 3.
                    val value = range[0] + (range[1] - range[0]) * progress / STEPS
                    // Only user drags are stored; the progress set by reset() arrives with
                    // fromUser false, so restoring a value never writes a pref or raises a reload.
                    if (fromUser) {
                        floatPrefs?.set(value)
                        // Both prefs are written when both are given; the int pref stores the
                        // rounded value, e.g. 2.6 becomes 3.
                        intPrefs?.set(value.roundToInt())
                        WallpaperPrefs.commit(true)
                    }
                    show()
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })
            reset()
        }

        /** Shows the pref's current value again. */
        fun reset() {
            // At least one pref must be given; the int pref is read when both are.
            val value = intPrefs?.get()?.toFloat() ?: floatPrefs!!.get()
            // The inverse of the listener's mapping: 3 in a range of 0 to 4 gives progress 750.
            bar.progress = ((value - range[0]) / (range[1] - range[0]) * STEPS).roundToInt()
            show()
        }

        private fun show() {
            // Int prefs show as whole numbers and float prefs with four decimals, e.g. 0.0010.
            text.text = label + ": " + (intPrefs?.get()?.toString() ?: "%.4f".format(floatPrefs!!.get()))
        }
    }

    fun prepare() {
        // Called before a new screen is built, so that setClickAction and setChecked cannot reach
        // the last screen's views.
        made.clear()
        content = null
    }

    fun fullSize() = ViewGroup.LayoutParams.MATCH_PARENT
    fun newId() = View.generateViewId()
    fun colorRes() = android.R.color.holo_blue_dark
    fun margin() = 0f
    fun below() = RelativeLayout.BELOW
    fun alignParentTop() = RelativeLayout.ALIGN_PARENT_TOP
    fun alignParentStart() = RelativeLayout.ALIGN_PARENT_START
    fun centerHorizontal() = RelativeLayout.CENTER_HORIZONTAL
    fun centerVertical() = RelativeLayout.CENTER_VERTICAL
    fun endOf() = RelativeLayout.END_OF

    /** Scales a design size by the screen height, shrinking it on very tall screens. */
    fun px(dp: Float): Float {
        val height = activity.resources.displayMetrics.heightPixels.toFloat()
        val ratio = height / activity.resources.displayMetrics.widthPixels
        // At 1920 × 1080 the ratio is 1.78, so px(100) = 100 × 0.001458333 × 1920 = 280. At 2400 ×
        // 1080 the ratio 2.22 is above 2.056, and the factor 3.056 - 2.22 = 0.834 turns 350 into
        // about 292. At a ratio of 2.056 the factor is 1, so the two branches meet.
        return if (ratio <= 2.056f) dp * 0.001458333f * height else dp * 0.001458333f * height * (3.056f - ratio)
    }

    /** The drawable at its size in dp read as design units, so that it scales like the views around it. */
    private fun inUnits(drawable: Drawable): Drawable {
        // Turns the intrinsic pixel size back into dp with density and then passes it through px,
        // so the size follows screen height rather than density.
        val density = activity.resources.displayMetrics.density
        val width = px(drawable.intrinsicWidth / density).toInt()
        val height = px(drawable.intrinsicHeight / density).toInt()
        return object : InsetDrawable(drawable, 0) {
            override fun getIntrinsicWidth() = width
            override fun getIntrinsicHeight() = height
        }
    }

    /**
     * A zero or negative size means wrap content, which is why create and button default width and
     * height to 0.
     */
    private fun size(dp: Float) = if (dp > 0f) px(dp).toInt() else ViewGroup.LayoutParams.WRAP_CONTENT

    /**
     * An image view when imageButton is set, a radio when checked is given, else a text view.
     * The view takes the given id; buttonTint is a radio's colour resource. background names an
     * asset picture, or "transp".
     */
    fun create(id: Int, inside: ViewGroup, buttonTint: Int = 0, marginTop: Float = 0f, rules: IntArray? = null,
               text: String = "", checked: Boolean? = null, onclick: () -> Unit, width: Float = 0f, height: Float = 0f,
               marginStart: Float = 0f, background: String? = null, imageButton: Boolean = false, leftMargin: Float = 0f,
               topMargin: Float = 0f, textSize: Float = 18f, textColor: String = "#333333"): View {
        val view = when {
            imageButton -> ImageView(activity).apply {
                scaleType = ImageView.ScaleType.FIT_CENTER
                // For an image view, background names the image itself; a null background leaves
                // it empty.
                setImageDrawable(background?.let { activity.assetDrawable(it) })
            }
            else -> (if (checked != null) RadioButton(activity) else TextView(activity)).apply {
                this.text = text
                setTextSize(TypedValue.COMPLEX_UNIT_PX, px(textSize))
                setTextColor(Color.parseColor(textColor))
                if (this is RadioButton) {
                    // checked is non-null here, since only then is a RadioButton made; its button
                    // drawable is rescaled like the other design sizes.
                    buttonDrawable = inUnits(buttonDrawable!!)
                    isChecked = checked!!
                    if (buttonTint != 0) buttonTintList = ColorStateList.valueOf(activity.getColor(buttonTint))
                }
                // null keeps the view's own background, "transp" makes it transparent, and any
                // other string is an asset path.
                when (background) {
                    null -> {}
                    "transp" -> setBackgroundColor(Color.TRANSPARENT)
                    else -> setBackground(activity.assetDrawable(background))
                }
            }
        }
        // Set before place, which keeps any id already set, so the caller's id is the one that
        // rules anchor to and made() stores.
        view.id = id
        view.setOnClickListener { onclick() }
        val params = RelativeLayout.LayoutParams(size(width), size(height)).apply {
            this.leftMargin = px(leftMargin).toInt()
            // marginTop and topMargin are added together, e.g. 20 and 5 give px(25).
            this.topMargin = px(marginTop + topMargin).toInt()
            if (marginStart > 0f) this.marginStart = px(marginStart).toInt()
        }
        // Stacked with alignStart, so a view without rules lines up with the start of the view
        // above it.
        return made(place(inside, view, params, rules))
    }

    fun setClickAction(id: Int, onclick: () -> Unit) {
        // Ids not made by this factory, or made before the last prepare(), are ignored.
        made[id]?.setOnClickListener { onclick() }
    }

    fun setChecked(id: Int, checked: Boolean) {
        (made[id] as? RadioButton)?.isChecked = checked
    }

    fun slider(parent: ViewGroup, label: String, range: FloatArray, floatPrefs: WallpaperPrefs.FloatPref? = null,
               rules: IntArray? = null, marginTop: Float = 0f, intPrefs: WallpaperPrefs.IntPref? = null): Slider {
        val slider = Slider(label, range, floatPrefs, intPrefs)
        val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.topMargin = px(marginTop).toInt()
        made(place(parent, slider.view, params, rules))
        return slider
    }

    /** A text view; enabled makes it a button that runs onClick. */
    fun button(w: Int, layout: ViewGroup, id: Int, widthDp: Float = 0f, heightDp: Float = 0f, subtitle: String,
               gravity: Int = Gravity.CENTER, topPadding: Float = 0f, enabled: Boolean = false, onClick: () -> Unit): TextView {
        val view = TextView(activity).apply {
            this.id = id
            text = subtitle
            this.gravity = gravity
            setPadding(0, px(topPadding).toInt(), 0, 0)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, px(20f))
            // A disabled button keeps the default text colour and gets no listener, so its onClick
            // is never called.
            if (enabled) {
                setTextColor(Color.parseColor(HEADER_COLOR))
                setTypeface(typeface, Typeface.BOLD)
                setOnClickListener { onClick() }
            }
        }
        // A positive widthDp is scaled; otherwise w is used as a raw layout width such as
        // MATCH_PARENT.
        val params = RelativeLayout.LayoutParams(if (widthDp > 0f) px(widthDp).toInt() else w, size(heightDp))
        return made(place(layout, view, params, null))
    }

    /** A horizontal row for image buttons. */
    fun row(parent: ViewGroup, w: Int, h: Int, bottomPadding: Float, topMargin: Float, rules: IntArray): LinearLayout {
        val row = LinearLayout(activity).apply {
            orientation = LinearLayout.HORIZONTAL
            setPadding(0, 0, 0, px(bottomPadding).toInt())
        }
        val params = RelativeLayout.LayoutParams(w, h).apply { this.topMargin = px(topMargin).toInt() }
        return made(place(parent, row, params, rules))
    }

    /** An image in a row: its size is in design units, its margin and padding in pixels. */
    fun imageButton(size: Float, parent: ViewGroup, leftMargin: Float, leftPadding: Float = 0f, imagePath: String,
                    onClick: () -> Unit): View {
        val view = ImageView(activity).apply {
            id = newId()
            scaleType = ImageView.ScaleType.FIT_CENTER
            setImageDrawable(activity.assetDrawable(imagePath))
            setPadding(leftPadding.toInt(), 0, 0, 0)
            setOnClickListener { onClick() }
        }
        // Added to the row directly rather than through place(), so its position is its order in
        // the row.
        parent.addView(view, LinearLayout.LayoutParams(px(size).toInt(), px(size).toInt()).apply {
            this.leftMargin = leftMargin.toInt()
        })
        return made(view)
    }

    private fun <T : View> made(view: T): T {
        made[view.id] = view
        content = view
        return view
    }

    companion object {
        const val STEPS = 1000
        const val HEADER_COLOR = "#2d9cb4"
    }
}
