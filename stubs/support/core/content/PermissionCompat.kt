/*
 * Stand-in for the permission check helper: hands it on to the framework.
 */
package support.core.content

import android.content.Context

object PermissionCompat {
    fun check(context: Context, permission: String): Int = context.checkSelfPermission(permission)
}
