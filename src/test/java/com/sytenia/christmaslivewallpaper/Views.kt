/*
 * Test helpers: a depth-first walk of a view tree, a lookup of the one TextView with given trimmed
 * text, and a step of the main looper's clock.
 */
package com.sytenia.christmaslivewallpaper

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Every view under root, root first. */
fun View.all(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

/**
 * single() fails unless exactly one view matches; "Reset" does not match "Reset defaults".
 */
fun View.withText(text: String): TextView = all().filterIsInstance<TextView>().single { it.text.toString().trim() == text }

/**
 * With 0 ms, only tasks already due run.
 */
fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
