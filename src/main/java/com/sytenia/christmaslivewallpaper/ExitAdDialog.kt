/*
 * Reuses Back's dialog and buttons unchanged, overriding only the message that show displays.
 */
package com.sytenia.christmaslivewallpaper

import android.app.Activity

/** The exit dialog of the ad exit mode. Ads are a service that is not rebuilt, so it shows none. */
class ExitAdDialog(activity: Activity) : Back(activity) {
    override val message = "Thank you for using the Christmas wallpaper! Exit now?"
}
