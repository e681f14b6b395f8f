/*
 * Stand-in for androidx's ContextCompat: hands the permission check on to the framework.
 */
package androidx.core.content

import android.content.Context

object ContextCompat {
    /**
     * This stub uses Context.checkSelfPermission, which needs API 23, whereas androidx's version
     * works on every level.
     */
    fun checkSelfPermission(context: Context, permission: String): Int = context.checkSelfPermission(permission)
}
