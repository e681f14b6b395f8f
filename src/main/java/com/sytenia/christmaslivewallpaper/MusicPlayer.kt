/*
 * Plays a looping melody asset through one MediaPlayer that is created lazily. The selection is
 * read once, when the object is made, so a new choice needs a new MusicPlayer; after dispose, the
 * next update opens a new player.
 */
package com.sytenia.christmaslivewallpaper

import android.content.Context
import android.media.MediaPlayer

/**
 * Plays the chosen melody (none for selection 0) in a loop from the bundled sounds. update(),
 * called each drawn frame, starts or resumes it; setPaused(true) pauses it at once.
 */
class MusicPlayer(private val context: Context) {
    private val selection = WallpaperPrefs.get(context).musicSelection().selected()
    private var player: MediaPlayer? = null
    private var paused = false

    fun setPaused(paused: Boolean) {
        this.paused = paused
        if (paused && player?.isPlaying == true) player?.pause()
    }

    fun update() {
        // While paused, or for a selection outside 1 to 3 such as 0, update returns before any
        // player is opened or restarted.
        if (paused || selection !in 1..3) return
        val player = player ?: open().also { player = it }
        if (!player.isPlaying) player.start()
    }

    fun dispose() {
        player?.release()
        player = null
    }

    private fun open() = MediaPlayer().apply {
        // The asset name comes from the selection, e.g. 2 gives music/melody2.wav; prepare() is
        // synchronous and returns once the player is ready.
        context.assets.openFd("music/melody$selection.wav").use { setDataSource(it) }
        isLooping = true
        prepare()
    }
}
