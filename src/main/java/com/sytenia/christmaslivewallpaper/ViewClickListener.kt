/*
 * Adapts View.OnClickListener: subclasses implement onViewClick, and onClick passes the clicked
 * view on unchanged.
 */
package com.sytenia.christmaslivewallpaper

import android.view.View

/** A click listener whose onViewClick(v) runs on each click. */
abstract class ViewClickListener : View.OnClickListener {
    abstract fun onViewClick(v: View)

    override fun onClick(v: View) = onViewClick(v)
}
