/*
 * Stand-in for the app's toast widget: hands it on to the framework's Toast.
 */
package msg.toast.ui.widget

import android.content.Context
import android.widget.Toast

object AppToast {
    fun makeText(context: Context, text: CharSequence, duration: Int): Toast = Toast.makeText(context, text, duration)
}
