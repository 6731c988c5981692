/*
 * Base fragment for media players. It tracks token, description, playing and fullscreen state,
 * saves them across recreation, and announces playback on EventBus. onCreateView resets isPlaying,
 * restores any saved state, fills the description, and starts playback on a first creation. play
 * shows the controls unless a media button triggered it, posts a MediaPlayerEvent holding this
 * fragment, marks itself playing and then posts a PlayerStateEvent. Subclasses supply
 * controlsLayout and descriptionView, which are read as soon as super.onCreateView returns.
 */
package app.ui.views

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.seltazo.component.appCompat.SupportTextView
import com.seltazo.view.impl.BaseBindingFragment
import org.greenrobot.eventbus.EventBus
import app.search4.MediaPlayerEvent
import app.search4.PlayerStateEvent

@SuppressLint("NonConstantResourceId")
abstract class MediaPlayerView<VB : ViewBinding> : BaseBindingFragment<VB>() {

    /**
     * Only restoreState assigns the token here; onSaveInstanceState writes it back out.
     */
    var mediaToken: String? = null
        private set
    private var mediaDescription: String? = null
    private var isPlaying = false
    private var fullscreen = false
    var mediaType = 0
        private set

    abstract val controlsLayout: LinearLayout
    abstract val descriptionView: SupportTextView

    private fun showControls() {
        controlsLayout.visibility = View.VISIBLE
    }

    /**
     * onSaveInstanceState saves through this method, so an override decides what fullscreen value
     * is saved.
     */
    open fun isFullscreen(): Boolean = fullscreen

    open fun setFullscreen(fullscreen: Boolean) {
        this.fullscreen = fullscreen
    }

    open fun markStopped() {
        isPlaying = false
    }

    open fun play(isMediaButtonPlay: Boolean) {
        if (!isMediaButtonPlay) {
            showControls()
        }
        postPlayerEvent()
        isPlaying = true
        EventBus.getDefault().post(PlayerStateEvent(0, isFullscreen(), true))
    }

    open fun exitFullscreen() {
        setFullscreen(false)
    }

    fun postPlayerEvent() {
        // The event carries this fragment itself as its view.
        EventBus.getDefault().post(MediaPlayerEvent().apply {
                view = this@MediaPlayerView
        })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        with(outState) {
            putString(MEDIA_TOKEN, mediaToken)
            putString(MEDIA_DESCRIPTION, mediaDescription)
            putBoolean(MEDIA_IS_PLAYING, isPlaying)
            putBoolean(MEDIA_IS_FULLSCREEN, isFullscreen())
            putInt(MEDIA_TYPE, mediaType)
        }
    }

    protected fun restoreState(savedInstanceState: Bundle?) {
        if (savedInstanceState == null)
            return

        mediaToken = savedInstanceState.getString(MEDIA_TOKEN)
        mediaDescription = savedInstanceState.getString(MEDIA_DESCRIPTION)
        isPlaying = savedInstanceState.getBoolean(MEDIA_IS_PLAYING)
        setFullscreen(savedInstanceState.getBoolean(MEDIA_IS_FULLSCREEN))
        // Any non-zero saved type becomes 1 (a saved 3 restores as 1), and a missing key reads as
        // 0.
        mediaType = if (savedInstanceState.getInt(MEDIA_TYPE) == 0) 0 else 1

        // play already posts a player event, so restoring a playing state posts it once.
        if (isPlaying) {
            play(false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Cleared first so that only saved state or the first-creation play can set it.
        isPlaying = false
        val view = super.onCreateView(inflater, container, savedInstanceState)
        restoreState(savedInstanceState)
        descriptionView.text = mediaDescription
        // Starts playback on a first creation; with saved state, restoreState decides whether to play.
        if (savedInstanceState == null) {
            play(false)
        }
        return view
    }

    companion object {
        private const val MEDIA_TOKEN = "MEDIA_TOKEN"
        private const val MEDIA_DESCRIPTION = "MEDIA_DESCRIPTION"
        private const val MEDIA_IS_PLAYING = "MEDIA_IS_PLAYING"
        private const val MEDIA_IS_FULLSCREEN = "MEDIA_IS_FULLSCREEN"
        private const val MEDIA_TYPE = "MEDIA_TYPE"
    }
}
