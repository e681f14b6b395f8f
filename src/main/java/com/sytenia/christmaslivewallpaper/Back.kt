/*
 * Asks the user to confirm before running the caller's exit action. Subclasses change only the
 * message, which show reads each time it builds the dialog.
 */
package com.sytenia.christmaslivewallpaper

import android.app.Activity
import android.app.AlertDialog

/** The plain exit confirmation: onExit runs only when the user confirms; Cancel leaves the app open. */
open class Back(private val activity: Activity) {

    /**
     * Open so that ExitAdDialog can give its own text.
     */
    protected open val message = "Do you want to exit?"

    fun show(onExit: () -> Unit) {
        AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton("Exit") { _, _ -> onExit() }
                .setNegativeButton("Cancel", null)
                .show()
    }
}
