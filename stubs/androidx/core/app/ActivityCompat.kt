/*
 * Stand-in for androidx's ActivityCompat: hands the permission request on to the framework.
 */
package androidx.core.app

import android.app.Activity

object ActivityCompat {
    /**
     * This stub always calls the framework method, whereas androidx answers requests itself below
     * API 23.
     */
    fun requestPermissions(activity: Activity, permissions: Array<String>, requestCode: Int) =
            activity.requestPermissions(permissions, requestCode)
}
