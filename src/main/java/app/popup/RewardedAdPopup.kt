/*
 * Offers a rewarded ad, and when allowed a Go Pro upgrade, in a centred, dimmed popup recorded in
 * the AppGlobals popup list. Tapping watch shows the ad at once if AdManager has one ready.
 * Otherwise it starts a load when none is running and polls for up to 8.5 s behind a progress bar,
 * calling onNoAdAvailable on timeout. When the ad closes, the content callback sets the reward
 * state, unlocks the selected item if the reward was earned, requests the next ad and dismisses
 * the popup. Closing the popup cancels any polling job.
 */
package app.popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.SystemClock
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.sytenia.christmaslivewallpaper.R
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.firebase.crashlytics.FirebaseCrashlytics

import ea.a1_2

import h9.p_2

import app.ui.binding.RewardedAdPopupBinding

import core.App
import core.AppGlobals

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import monetization.AdManager
import monetization.PremiumManager

import staticClasses.customs.GenericView
import staticClasses.customs.ImageButtonView

import utils.Analytics

class RewardedAdPopup {
    /**
     * Set by show and read by dismiss, which does nothing until it is set.
     */
    private var activity: FragmentActivity? = null

    companion object {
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
         * Null or already finished jobs are left alone, so this can be called when no poll was
         * ever started.
         */
        private fun cancelJob(currJob: Job?) {
            if (currJob != null && currJob.isActive) {
                currJob.cancel()
            }
        }

        /**
         * Lets the polling coroutine change views through the activity's UI thread, whatever
         * dispatcher it runs on.
         */
        private fun hideViewsOnUi(activity: FragmentActivity, binding: RewardedAdPopupBinding) {
            activity.runOnUiThread {
                hideViews(binding)
            }
        }

        /**
         * Swaps the popup's controls for the progress bar while the ad loads. INVISIBLE keeps
         * their space, so the popup keeps its size.
         */
        private fun hideViews(binding: RewardedAdPopupBinding) {
            val watchAd = binding.watchAd
            if (watchAd.visibility == View.VISIBLE) {
                watchAd.visibility = View.INVISIBLE
            }
            val watchAd2 = binding.watchAd
            if (watchAd2.visibility == View.VISIBLE) {
                watchAd2.visibility = View.INVISIBLE
            }
            val closeBtn = binding.close
            if (closeBtn.visibility == View.VISIBLE) {
                closeBtn.visibility = View.INVISIBLE
            }
            val view = binding.circleImage
            if (view.visibility == View.VISIBLE) {
                view.visibility = View.INVISIBLE
            }
            val goProBtn = binding.goPro
            if (goProBtn.visibility == View.VISIBLE) {
                goProBtn.visibility = View.INVISIBLE
            }
            val text2 = binding.text
            if (text2.visibility == View.VISIBLE) {
                text2.visibility = View.INVISIBLE
            }
            binding.progressBar.visibility = View.VISIBLE
        }

        private fun showRewardedAd(binding: RewardedAdPopupBinding, ad: AdManager, activity: FragmentActivity, app: App, popup: RewardedAdPopup) {
            binding.buttonsGroup.visibility = View.INVISIBLE
            binding.progressBar.visibility = View.GONE
            // Set only by the reward lambda passed to show. It is read when the ad closes: a
            // finished view gives reward state 1 and an early close gives state 2.
            var adWatched = false
            val rewardedAd = ad.rewardedAd()

            if (rewardedAd != null) {
                rewardedAd.setFullScreenContentCallback(object : FullScreenContentCallback() {
                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        popup.dismiss()
                        if (ad.isDebugLogging()) println("MSGG: Reward Failed To Show")
                    }

                    override fun onAdDismissedFullScreenContent() {
                        if (!adWatched) AppGlobals.setRewardState(2)
                        else {
                            // Unlocks the item selected in AppGlobals at the moment the ad closes,
                            // not the item selected when the popup opened.
                            app.rewardLocks().setLocked(false, AppGlobals.selectedItem())
                            Analytics.logEvent("myCorrectlyAdWatched")
                            AppGlobals.setRewardState(1)
                        }
                        // A rewarded ad can be shown only once, so a fresh one is requested before
                        // the popup closes.
                        ad.loadRewardedAd()
                        popup.dismiss()
                        if (ad.isDebugLogging()) println("MSGG: Reward Closed")
                    }

                    override fun onAdShowedFullScreenContent() {
                        // Drops the manager's reference as soon as the ad is on screen so it
                        // cannot be shown again.
                        ad.setRewardedAd(null)
                    }
                })
            }
            ad.rewardedAd()?.show(activity) {
                if (ad.isDebugLogging()) println("MSGG: Successfully Watched")
                adWatched = true
            }
        }

        private fun dismissPopup() {
            AppGlobals.popupWindows().lastOrNull()?.dismiss()
            p_2.A(AppGlobals.popupWindows())
        }
    }

    fun show(a: FragmentActivity, frag: Fragment, onNoAdAvailable: () -> Unit) {
        if (a.isFinishing || a.isDestroyed) return

        val binding = RewardedAdPopupBinding.inflate(a.layoutInflater)
        val app = App.getInstance(a.applicationContext)
        this.activity = a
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
            // Outside taps arrive as ACTION_OUTSIDE because isOutsideTouchable is true, and
            // onTouchOutside closes the popup for them.
            this.setTouchInterceptor { v, event ->
                onTouchOutside(this, v, event)
            }
        }
        if (PremiumManager.canShowGoPro()) {
            bindClick(binding.goPro) {
                dismiss()
                GoProPopup().show(a, frag)
            }
        } else binding.goPro.visibility = View.GONE

        binding.close.setListener(object : ImageButtonView.Listener {
            override fun onEnd() {
                dismiss()
            }

            override fun onStart() {
                if (!binding.close.isAnimating()) binding.close.animatePress()
            }
        })

        val adManager = AdManager.getInstance(a.applicationContext)
        // Captured by both the click handler and the dismiss listener. The listener reads the
        // latest value, so a poll started after show is still cancelled when the popup closes.
        var job: Job? = null
        val watchAd = binding.watchAd

        bindClick(watchAd) {
            // A load is requested only when none is already in progress, so repeated taps do not
            // start extra loads.
            if (!adManager.isRewardedAdReady()) {
                if (!adManager.isLoading()) adManager.loadRewardedAd()
                // Polls every 100 ms for up to 8.5 s until the rewarded ad is loaded
                job = CoroutineScope(a1_2.a()).launch {
                    // With 100 ms between checks, the loop makes about 85 checks before the 8500
                    // ms deadline passes.
                    val endTime = SystemClock.uptimeMillis() + 8500
                    hideViewsOnUi(a, binding)
                    // cancel() marks the job cancelled, and the next delay(100) then throws
                    // CancellationException, which ends the loop. The loop also stops when the
                    // activity finishes or is destroyed.
                    while (!a.isFinishing && !a.isDestroyed) {
                        if (adManager.rewardedAd() != null) {
                            a.runOnUiThread {
                                showRewardedAd(binding, adManager, a, app, this@RewardedAdPopup)
                            }
                            cancel()
                        } else if (SystemClock.uptimeMillis() > endTime) {
                            a.runOnUiThread {
                                dismiss()
                                onNoAdAvailable()
                            }
                            cancel()
                        }
                        delay(100)
                    }
                    dismiss()
                }
            } else {
                showRewardedAd(binding, adManager, a, app, this@RewardedAdPopup)
            }
        }

        // However the popup closes, a pending poll is cancelled, so it cannot later show an ad or
        // call onNoAdAvailable.
        AppGlobals.popupWindows().lastOrNull()?.setOnDismissListener {
            cancelJob(job)
        }
    }

    fun dismiss() {
        val a = activity ?: return
        if (!a.isDestroyed && !a.isFinishing) {
            a.runOnUiThread { dismissPopup() }
        }
    }

    private fun onTouchOutside(popupWindow: PopupWindow, v: View, event: MotionEvent): Boolean {
        // Returns true to consume the outside event after closing the popup. Any other event
        // returns false and gets the popup's normal handling.
        if (event.action == MotionEvent.ACTION_OUTSIDE) {
            popupWindow.dismiss()
            p_2.A(AppGlobals.popupWindows())
            return true
        }
        return false
    }

    /**
     * The action runs at every click end, whether or not clicked is true. The press start switches
     * the view to its off state only if it is not off already.
     */
    private fun bindClick(view: GenericView, action: () -> Unit) = view.setClickListener(object : GenericView.ClickListener {
        override fun onClickEnded(clicked: Boolean) {
            action()
        }

        override fun onClickStarted() {
            if (!view.isStateOff()) view.setStateOff(true)
        }
    })
}
