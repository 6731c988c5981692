package app.search4

import androidx.fragment.app.Fragment

/**
 * Posted by a media player when it starts; view is the player's fragment, set after construction.
 */
class MediaPlayerEvent {
    var view: Fragment? = null
}
