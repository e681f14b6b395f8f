/*
 * Stand-in for the ad service's initialiser. Ads are a service that is not rebuilt: this does
 * nothing and shows nothing.
 */
package com.google.android.gms.ads

import android.content.Context

object MobileAds {
    fun initialize(context: Context, appId: String) {}
}
