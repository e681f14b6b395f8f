/*
 * Shows a progress view as a splash, then attaches a FinalLayout to the totalLayout view.
 * setLayout builds this on creation and after each configuration change, and dispose tears it
 * down. On launch the activity also initialises the mobile ads SDK and flips the launchFlag
 * setting. Back presses follow the stored exit mode, which may show a dialog before closing.
 */
package com.sytenia.christmaslivewallpaper

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.widget.RelativeLayout
import com.google.android.gms.ads.MobileAds

class Begin : Activity() {
    private var rlMother: RelativeLayout? = null
    private var finalLayout: FinalLayout? = null
    private var splashTimer: SplashTimer? = null
    private var screenHeight = 0f
    private var screenWidth = 0f
    private lateinit var appSettings: WallpaperPrefs

    /**
     * Cancels the splash timer first, then releases and stops the FinalLayout. Setting rlMother to
     * null makes any timer callback already posted to the UI thread do nothing, since both
     * callbacks check it with ?.let.
     */
    private fun dispose() {
        splashTimer?.cancel()
        finalLayout?.let {
            it.release()
            it.setStopped(true)
            it.root()?.removeAllViews()
        }
        finalLayout = null
        rlMother?.removeAllViews()
        rlMother = null
    }

    private fun setLayout() {
        dispose()
        rlMother = findViewById(R.id.totalLayout)
        rlMother?.setBackgroundColor(Color.WHITE)
        if (finalLayout != null) {
            finalLayout!!.setStopped(true)
            finalLayout!!.root()?.removeAllViews()
            finalLayout = null
        }
        finalLayout = FinalLayout(this)

        rlMother?.addView(ProgressViewBuilder(this).build())
        // dispose cancels this timer, so a rebuild during the splash starts it over.
        splashTimer = SplashTimer(this)
        // Both callbacks switch to the UI thread before touching views. The first also clears the
        // layout and adds a fresh progress view before attaching the FinalLayout.
        splashTimer?.start(rlMother, 3000,
                {
                    runOnUiThread {
                        rlMother?.let {
                            it.removeAllViews()
                            it.addView(ProgressViewBuilder(this).build())
                            finalLayout?.attachTo(it)
                        }
                    }
                },
                {
                    runOnUiThread {
                        rlMother?.let { finalLayout?.attachTo(it) }
                    }
                })
    }

    override fun onBackPressed() {
        // appSettings is assigned in onCreate, so a back press before that falls through to the
        // default behaviour.
        if (::appSettings.isInitialized) {
            // In the two dialog modes, the FinalLayout is hidden and the activity closes only from
            // the dialog's callback, which runs dispose just before the default back handling.
            when (appSettings.exitMode()) {
                appSettings.modeExitAd() -> {
                    finalLayout?.hide()
                    ExitAdDialog(this).show { runOnUiThread { dispose(); super.onBackPressed() } }
                }
                appSettings.modeBack() -> {
                    finalLayout?.hide()
                    Back(this).show { runOnUiThread { dispose(); super.onBackPressed() } }
                }
                appSettings.modeDirect() -> {
                    dispose()
                    super.onBackPressed()
                }
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setLayout()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.begin)
        appSettings = WallpaperPrefs.get(applicationContext)

        MobileAds.initialize(applicationContext, getString(R.string.ADMOB_APP_ID))

        // Flipped on every launch
        appSettings.launchFlag().set(!appSettings.launchFlag().get())

        screenHeight = resources.displayMetrics.heightPixels.toFloat()
        screenWidth = resources.displayMetrics.widthPixels.toFloat()
        rlMother = findViewById(R.id.totalLayout)
        rlMother?.setBackgroundColor(Color.parseColor("#cccccc"))
        setLayout()
    }

    override fun onDestroy() {
        dispose()
        super.onDestroy()
    }
}
