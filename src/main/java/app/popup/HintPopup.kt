/*
 * Shows a centred hint popup with a close button over an activity, dims the screen behind it and
 * records it in the shared popup list from AppGlobals. show builds the PopupWindow from the
 * inflated binding, appends it to that list, displays it and then dims it. The close button
 * dismisses the last listed popup and passes the list to p_2.A. Outside touches do not close it.
 */
package app.popup

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow

import com.sytenia.christmaslivewallpaper.R
import com.google.firebase.crashlytics.FirebaseCrashlytics

import app.ui.binding.HintPopupBinding

import h9.p_2

import core.AppGlobals

import staticClasses.customs.GenericView

class HintPopup {
    /**
     * Must run after showAtLocation, because the popup's root view carries
     * WindowManager.LayoutParams only once it is attached to a window. On API 23 and later the
     * content's parent is the starting point, and with a background set one more parent up is
     * taken. A wrong cast throws into show's catch.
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

    fun show(a: Activity) {
        if (a.isFinishing || a.isDestroyed) return

        val binding = HintPopupBinding.inflate(a.layoutInflater)
        AppGlobals.popupWindows().add(PopupWindow(binding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false))
        AppGlobals.popupWindows().lastOrNull()?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            animationStyle = R.style.popup_window_animation
            isTouchable = true
            isOutsideTouchable = false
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
        binding.closeButton.setClickListener(object : GenericView.ClickListener {
            override fun onClickEnded(clicked: Boolean) {
                // This closes whichever popup is last in the global list when the click ends, so
                // it is this one only if nothing was added after it.
                AppGlobals.popupWindows().lastOrNull()?.dismiss()
                p_2.A(AppGlobals.popupWindows())
            }
            override fun onClickStarted() {
                binding.closeButton.setStateOn(false)
            }
        })
    }
}
