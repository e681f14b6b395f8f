/*
 * Shows a centred, dimmed popup with a text message and records it in the AppGlobals popup list. A
 * duration of 0 makes the popup manual: the message gets new top and bottom margins and a close
 * button appears. Any other duration schedules dismiss after that many milliseconds through a
 * coroutine. show stores the activity, and dismiss does nothing until it is set.
 */
package app.popup

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow

import androidx.fragment.app.FragmentActivity

import com.sytenia.christmaslivewallpaper.R
import com.google.firebase.crashlytics.FirebaseCrashlytics

import ea.a1_2

import h9.p_2

import app.ui.binding.MessagePopupBinding

import core.AppGlobals

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import staticClasses.customs.GenericView

class MessagePopup {
    /**
     * Set by show; dismiss returns at once while this is null, so calling dismiss before show has
     * no effect.
     */
    private var activity: FragmentActivity? = null

    companion object {
        /**
         * Must be called after showAtLocation so that the window root holds
         * WindowManager.LayoutParams. A dimAmount of 0.55 darkens the content behind a little over
         * halfway between no dimming (0) and full dimming (1).
         */
        private fun applyWindowDimming(popupWindow: PopupWindow) {
            val container = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                popupWindow.contentView.parent as View
            } else {
                popupWindow.contentView
            }
            val runOn = if (popupWindow.background != null) {
                container.parent as View
            } else {
                container
            }
            val wm = popupWindow.contentView.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val lp = runOn.layoutParams as WindowManager.LayoutParams
            lp.flags = lp.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            lp.dimAmount = 0.55f
            wm.updateViewLayout(runOn, lp)
        }

        /**
         * Closes the last popup in the global list, which is not necessarily the one this instance
         * created.
         */
        private fun dismissPopup() {
            AppGlobals.popupWindows().lastOrNull()?.dismiss()
            p_2.A(AppGlobals.popupWindows())
        }
    }

    // Closes the popup once the given time has passed
    private fun scheduleDismiss(duration: Long) {
        // delay takes milliseconds, so a duration of 3000 closes the popup about 3 s after show.
        // dismiss moves to the UI thread on its own.
        CoroutineScope(a1_2.a()).launch {
            delay(duration)
            dismiss()
        }
    }

    private fun dpToPx(dp: Float): Int {
        // Uses the system display density and truncates the result. At density 2.625, 8 dp gives
        // 21 px and 24 dp gives 63 px.
        val density = Resources.getSystem().displayMetrics.density
        return (dp * density).toInt()
    }

    fun show(a: FragmentActivity, message: String, duration: Long = 0L) {
        if (a.isFinishing || a.isDestroyed) return
        this.activity = a

        val binding = MessagePopupBinding.inflate(a.layoutInflater)
        AppGlobals.popupWindows().add(PopupWindow(binding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false))
        AppGlobals.popupWindows().lastOrNull()?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            animationStyle = R.style.popup_window_animation
            isTouchable = true
            isOutsideTouchable = true
            update(0, 0, -2, -2)
            try {
                showAtLocation(binding.root, Gravity.CENTER, 0, 0)
                applyWindowDimming(this)
            } catch (e: RuntimeException) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
                if (isShowing) dismiss()
                p_2.A(AppGlobals.popupWindows())
            }
        }

        val msgView = binding.message
        msgView.text = message
        if (duration == 0L) {
            val params = msgView.layoutParams as LinearLayout.LayoutParams
            val bottom = dpToPx(8f)
            val top = dpToPx(24f)
            params.setMargins(params.leftMargin, top, params.rightMargin, bottom)
        }
        if (duration == 0L) {
            val closeBtn = binding.closeButton
            closeBtn.visibility = View.VISIBLE
            closeBtn.setClickListener(object : GenericView.ClickListener {
                override fun onClickEnded(clicked: Boolean) {
                    AppGlobals.popupWindows().lastOrNull()?.dismiss()
                    p_2.A(AppGlobals.popupWindows())
                }
                override fun onClickStarted() {
                    closeBtn.setStateOff(true)
                }
            })
        } else {
            scheduleDismiss(duration)
        }
    }

    fun dismiss() {
        val a = activity ?: return
        // Nothing happens once the activity is finishing or destroyed. Otherwise the close is
        // posted to the UI thread, because the scheduled coroutine may call this method from its
        // own dispatcher.
        if (!a.isDestroyed && !a.isFinishing) {
            a.runOnUiThread { dismissPopup() }
        }
    }
}
