/*
 * Fragment that hosts a VideoPlayer and keeps the chosen video id, a full-screen flag and the
 * playback position when it is recreated. onViewCreated starts player setup with the API id from
 * AppSettingsHolder, and the player arrives later through onPlayerReady. onSaveInstanceState
 * writes the id, flag and position to the Bundle, and onCreate reads them back. The stored
 * position is used once, by the next play call. onDestroy releases the player and onPlayerReleased
 * clears the reference, after which playVideo again only records the id.
 */
package com.seltazo.component

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.config.AppSettingsHolder
import app.util.DeviceUtils
import video.PlayerResult
import video.VideoBaseFragment
import video.VideoPlayer

class VideoFragment : VideoBaseFragment(), VideoPlayer.PlayerListener {

    private var videoId: String? = null
    private var player: VideoPlayer? = null
    private var currentTime: Int? = null
    private var fullScreen: Boolean = false

    override fun onPlayerReleased(provider: VideoPlayer.PlayerProvider, result: PlayerResult) {
        player = null
    }

    override fun onPlayerReady(provider: VideoPlayer.PlayerProvider, player: VideoPlayer, restored: Boolean) {
        this@VideoFragment.player = player
        if (!DeviceUtils.isPhoneLayoutEnabled()) {
            player.setScaleMode(2)
        }
        val parent = parentFragment
        // A restored player is not told to play. Otherwise an id recorded by an earlier playVideo
        // call, or restored in onCreate, starts playing now.
        if (!restored && videoId != null) {
            playVideo(videoId!!)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            videoId = savedInstanceState.getString("VideoFragment.video_id")
            fullScreen = savedInstanceState.getBoolean("VideoFragment.IS_FULL_SCREEN")
            // getInt would return 0 for a missing key, so containsKey keeps currentTime null when
            // no position was saved.
            if (savedInstanceState.containsKey("VideoFragment.CURRENT_TIME")) {
                currentTime = savedInstanceState.getInt("VideoFragment.CURRENT_TIME")
            }
        }
    }

    override fun onDestroy() {
        if (player != null) {
            player!!.release()
        }
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("VideoFragment.video_id", videoId)
        outState.putBoolean("VideoFragment.IS_FULL_SCREEN", fullScreen)
        if (player != null) {
            // getCurrentPosition may throw IllegalStateException. It is swallowed, so the id and
            // flag already written stay saved and CURRENT_TIME is simply absent.
            try {
                outState.putInt("VideoFragment.CURRENT_TIME", player!!.getCurrentPosition())
            } catch (e: IllegalStateException) {
            }

        }
        // get the root container. then for each of its children set setSaveFromParentEnabled to false
        val view = view
        if (view is ViewGroup) {
            val childCount = view.childCount
            for (index in 0 until childCount) {
                val child = view.getChildAt(index)
                child.isSaveFromParentEnabled = false
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPlayer(AppSettingsHolder.getInstance().googleApiId, this)
    }

    companion object

    fun playVideo(videoId: String) {
        // Records videoId; plays nothing until onPlayerReady has set player.
        this.videoId = videoId
        if (player != null) {
            if (currentTime != null) {
                player!!.play(videoId, currentTime!!)
                currentTime = null
            } else {
                player!!.play(videoId)
            }
        }
    }
}
