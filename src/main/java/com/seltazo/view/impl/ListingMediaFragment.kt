/*
 * Coordinates the media player views on a listing page through EventBus events, which arrive only
 * while the fragment is resumed. A play event finds the first child view with a matching media
 * type, applies fullscreen and play state to it, and makes it active. A show event marks stopped
 * every child whose type differs from the shown view, then records that view as active. Saved
 * state keeps the media list and the active child's type and token.
 */
package com.seltazo.view.impl

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.EmptyLinearBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import events.PlayListingMediaEvent
import app.search4.MediaPlayerEvent as ShowListingMediaEvent
import app.ui.views.MediaPlayerView

@SuppressLint("NonConstantResourceId")
class ListingMediaFragment : BaseBindingFragment<EmptyLinearBinding>() {

    /**
     * Survives recreation through the LISTING_MEDIA_ARRAY bundle entry.
     */
    private var mediaList: ArrayList<Parcelable?>? = null
    /**
     * Replaced with an empty list on every onCreateView.
     */
    private var children: ArrayList<MediaPlayerView<*>>? = null
    private var activeChild: MediaPlayerView<*>? = null
    private var restored: Boolean = false
    private var activeType: Int? = null

    /**
     * When an active child exists, only its fullscreen state counts. Otherwise the result is true
     * if any child is fullscreen; for example, no active child and children [not fullscreen,
     * fullscreen] returns true.
     */
    fun hasActivePlayer(): Boolean {
        activeChild?.let {
            return it.isFullscreen()
        }
        children?.let {
            if (it.size > 0) {
                it.forEach { child ->
                    if (child.isFullscreen()) {
                        return true
                    }
                }
            }
        }
        return false
    }


    /**
     * Calls exitFullscreen on the active child only, or on every child when no child is active.
     */
    fun startPlayback() {
        activeChild?.let {
            it.exitFullscreen()
        } ?: children?.let {
            if (it.size > 0) {
                it.forEach { child ->
                    child.exitFullscreen()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // True only when the view is being recreated from saved state.
        restored = savedInstanceState != null
        restoreState(savedInstanceState)
        children = ArrayList()
        return view
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.run {
            putParcelableArrayList("LISTING_MEDIA_ARRAY", mediaList)
            // Type and token are written only when a child is active; restoreState uses
            // containsKey because getInt would return 0 for a missing key.
            activeChild?.let {
                putInt("LISTING_MEDIA_ACTIVE_TYPE", it.mediaType)
                putString("LISTING_MEDIA_ACTIVE_TOKEN", it.mediaToken)
            }
        }
    }

    private fun restoreState(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            return
        }
        mediaList = savedInstanceState.getParcelableArrayList("LISTING_MEDIA_ARRAY")
        if (savedInstanceState.containsKey("LISTING_MEDIA_ACTIVE_TYPE")) {
            activeType = savedInstanceState.getInt("LISTING_MEDIA_ACTIVE_TYPE")
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): EmptyLinearBinding {
        return EmptyLinearBinding.inflate(inflater, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Registration in onResume is paired with unregistering in onPause, because EventBus
        // throws if the same subscriber registers twice.
        EventBus.getDefault().register(this)
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onPlayListingMediaEvent(event: PlayListingMediaEvent) {
        // The first child with a matching media type wins, and return leaves the whole function;
        // if nothing matches, activeChild is left unchanged.
        children?.forEach {
            if (it.mediaType == event.mediaType) {
                it.setFullscreen(event.fullscreen)
                it.play(event.playing)
                activeChild = it
                return
            }
        }
    }

    @Subscribe
    fun onShowListingMedia(player: ShowListingMediaEvent) {
        children?.iterator()?.forEach {
            // With a null event view, every child is marked stopped; otherwise only children of a
            // different media type are stopped. A view that is not a MediaPlayerView makes the
            // cast throw ClassCastException.
            if (((player.view as MediaPlayerView<*>?) == null || it.mediaType != (player.view as MediaPlayerView<*>?)?.mediaType)) {
                it.markStopped()
            }
        }
        (player.view as MediaPlayerView<*>?)?.let {
            activeChild = it
        }
    }

    companion object
}
