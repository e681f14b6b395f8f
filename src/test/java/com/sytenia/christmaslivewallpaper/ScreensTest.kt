/*
 * Robolectric tests of the music, snow, background and Settings28 screens, and of the view helpers
 * PanelController, ViewFactory and ButtonFactory. Each test sets up a screen and clicks views
 * found by their text. It then checks the stored preference, what the views show, and that the
 * reload flag is raised for the running wallpaper. The flag is static, so it is lowered before
 * every test; otherwise one test's clicks could satisfy another's check.
 */
package com.sytenia.christmaslivewallpaper

import android.view.MotionEvent
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.SeekBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    private val prefs = WallpaperPrefs.get(RuntimeEnvironment.getApplication())

    @Before
    fun lowerFlag() {
        WallpaperPrefs.reloadPending = false
    }

    @Test
    fun musicClickStoresTheMelodyAndChecksOnlyItsRadio() {
        val menu = Robolectric.buildActivity(MusicMenu::class.java).setup().get().findViewById<RelativeLayout>(R.id.musicMenu)
        menu.withText("Melody 2").performClick()
        assertEquals(2, prefs.musicSelection().selected())
        // Clicking a label stores its number, here 2 for Melody 2, and leaves every other radio
        // unchecked.
        assertEquals(listOf("Melody 2"), menu.all().filterIsInstance<RadioButton>().filter { it.isChecked }.map { it.text.trim() })
        assertTrue(WallpaperPrefs.reloadPending)
        val reopened = Robolectric.buildActivity(MusicMenu::class.java).setup().get()
        // A new screen reads the stored choice back and checks the matching radio.
        assertTrue((reopened.window.decorView.withText("Melody 2") as RadioButton).isChecked)
    }

    @Test
    fun snowDirectionSlidersAndReset() {
        val menu = Robolectric.buildActivity(SnowMenu::class.java).setup().get().findViewById<RelativeLayout>(R.id.snowMenu)
        // The five direction images are every ImageView outside the menu's first child.
        val directions = menu.all().filterIsInstance<ImageView>().filter { it.parent !== menu.getChildAt(0) }
        assertEquals(5, directions.size)
        directions[1].performClick()
        assertEquals(1, prefs.directionPrefs().get())
        // Only the chosen direction has a background, which is how selection is shown.
        assertEquals(listOf(1), directions.indices.filter { directions[it].background != null })
        assertTrue(WallpaperPrefs.reloadPending)

        // The first SeekBar in layout order is the speed, the second the intensity.
        val (speed, intensity) = menu.all().filterIsInstance<SeekBar>()
        WallpaperPrefs.reloadPending = false
        // At its maximum the speed slider stores 0.002, twice the 0.001 default.
        shadowOf(speed).onSeekBarChangeListener.onProgressChanged(speed, speed.max, true)
        assertEquals(0.002f, prefs.speedPrefs.get(), 1e-6f)
        assertTrue(WallpaperPrefs.reloadPending)
        // At zero the intensity slider stores 70, so the slider's scale starts at 70, not 0.
        shadowOf(intensity).onSeekBarChangeListener.onProgressChanged(intensity, 0, true)
        assertEquals(70, prefs.intensityPrefs.get())

        // Reset restores direction 3, speed 0.001 and intensity 300, and rewrites the labels, with
        // the speed shown to four decimals.
        menu.withText("Reset defaults").performClick()
        assertEquals(3, prefs.directionPrefs().get())
        assertEquals(0.001f, prefs.speedPrefs.get(), 0f)
        assertEquals(300, prefs.intensityPrefs.get())
        assertEquals(listOf(3), directions.indices.filter { directions[it].background != null })
        assertNotNull(menu.withText("Snow speed: 0.0010"))
        assertNotNull(menu.withText("Snow intensity: 300"))
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-land-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun landscapeControlsLieInTheWindowWithTheHeightTheyNeed() {
        val window = Robolectric.buildActivity(Background::class.java).setup().get().window.decorView
        val snow = Robolectric.buildActivity(SnowMenu::class.java).setup().get().findViewById<RelativeLayout>(R.id.snowMenu)
        val music = Robolectric.buildActivity(MusicMenu::class.java).setup().get().findViewById<RelativeLayout>(R.id.musicMenu)
        // One idle lets all three screens finish layout before any size is read.
        idle()
        for (name in listOf("My Gallery", "Reset")) {
            val button = window.withText(name)
            val at = IntArray(2).also(button::getLocationInWindow)
            // Each button must have a height and end within the window, so nothing is pushed below
            // the bottom edge.
            assertTrue(name, button.height > 0 && at[1] + button.height <= window.height)
        }
        val reset = snow.withText("Reset defaults")
        // The button is at least as tall as its padding plus its text layout, so the text is not
        // clipped.
        assertTrue(reset.height >= reset.totalPaddingTop + reset.layout.height + reset.totalPaddingBottom)
        val melody = music.withText("Melody 3") as RadioButton
        // A radio is at least as tall as its check-mark drawable.
        assertTrue(melody.height >= melody.buttonDrawable!!.intrinsicHeight)
    }

    @Test
    fun settingsEntriesStartTheirScreensAndTheSwitchStoresTheTouchEffect() {
        val controller = Robolectric.buildActivity(Settings28::class.java).setup()
        val settings = controller.get()
        val root = settings.window.decorView
        for ((entry, screen) in listOf("Background" to Background::class.java, "Snow" to SnowMenu::class.java,
                "Music" to MusicMenu::class.java)) {
            root.withText(entry).performClick()
            // Each entry starts its own screen, in the listed order.
            assertEquals(screen.name, shadowOf(settings).nextStartedActivity.component!!.className)
        }
        val touch = root.withText("Touch effect") as RadioButton
        // The touch effect starts switched on.
        assertTrue(touch.isChecked)
        touch.performClick()
        assertFalse(prefs.touchEffect().get())
        // One click stores false and unchecks the radio.
        assertFalse(touch.isChecked)
        assertTrue(WallpaperPrefs.reloadPending)

        // The panel opens below the menu; a rotation rebuilds the screen without stacking views.
        idle()
        // The view count before the rotation, compared afterwards to prove nothing was added
        // twice.
        val count = root.all().size
        settings.onConfigurationChanged(settings.resources.configuration)
        idle()
        assertEquals(count, root.all().size)
        assertEquals(1, root.all().filterIsInstance<ScrollView>().size)
        // The rebuilt radio reads the stored false instead of the default.
        assertFalse((root.withText("Touch effect") as RadioButton).isChecked)
        controller.destroy()
    }

    @Test
    fun panelReportsClosedOnceThenClosesAndSwipesAway() {
        val settings = Robolectric.buildActivity(Settings28::class.java).setup().get()
        val events = ArrayList<String>()
        // Construction posts a close report to the looper, and close() before the looper runs
        // cancels it, so nothing is reported.
        val panel = PanelController(settings, false, { events.add("before") }, { events.add("close") }, { events.add("swipe") })
        panel.close()
        idle()
        assertEquals(emptyList<String>(), events)
        val reported = PanelController(settings, false, { events.add("before") }, { events.add("close") }, { events.add("swipe") })
        idle()
        // Left alone, the posted report arrives exactly once.
        assertEquals(listOf("close"), events)
        val content = RelativeLayout(settings)
        content.addView(reported.view)
        reported.open()
        reported.close()
        // open then close calls the before callback first, then close, and detaches the view from
        // its parent.
        assertEquals(listOf("close", "before", "close"), events)
        assertNull(reported.view.parent)

        content.addView(reported.view)
        reported.open()
        reported.view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        // A down at x 0 followed 10 ms later by an up at x 300 counts as a swipe: only the swipe
        // callback fires, with no extra close.
        reported.view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 300f, 0f, 0))
        assertEquals(listOf("close", "before", "close", "swipe"), events)
        assertNull(reported.view.parent)
    }

    @Test
    fun viewsArePlacedByTheirRulesOrBelowTheViewBefore() {
        val activity = Robolectric.buildActivity(Settings28::class.java).setup().get()
        val factory = ViewFactory(activity)
        val parent = RelativeLayout(activity)
        // Reads one RelativeLayout rule: 0 means unset and RelativeLayout.TRUE (-1) means a
        // boolean rule is on.
        fun rule(view: android.view.View, verb: Int) = (view.layoutParams as RelativeLayout.LayoutParams).getRule(verb)
        val first = factory.create(id = factory.newId(), inside = parent, text = "a", onclick = {},
                rules = intArrayOf(factory.centerHorizontal(), 0, factory.below(), 42))
        assertEquals(RelativeLayout.TRUE, rule(first, RelativeLayout.CENTER_HORIZONTAL))
        assertEquals(42, rule(first, RelativeLayout.BELOW))
        // With no rules a view goes below the last created one and aligns its left edge to it.
        val second = factory.create(id = factory.newId(), inside = parent, text = "b", onclick = {})
        assertEquals(first.id, rule(second, RelativeLayout.BELOW))
        assertEquals(first.id, rule(second, RelativeLayout.ALIGN_LEFT))
        // factory.content follows the last view created.
        assertEquals(second, factory.content)

        val buttons = ButtonFactory(activity)
        // The button also lands below the last view in parent, but centerX() replaces the left
        // alignment with horizontal centring.
        val button = buttons.create(type = buttons.textType(), root = parent, widthDp = 10f, heightDp = 10f, xDp = buttons.centerX()) {}
        assertEquals(second.id, rule(button, RelativeLayout.BELOW))
        assertEquals(RelativeLayout.TRUE, rule(button, RelativeLayout.CENTER_HORIZONTAL))
        assertEquals(0, rule(button, RelativeLayout.ALIGN_LEFT))
    }
}
