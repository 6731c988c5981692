package app.search4

/**
 * Reports a media player's state: its position, whether it is full screen and whether it plays.
 */
class PlayerStateEvent(val position: Int, val isFullscreen: Boolean, val isPlaying: Boolean)
