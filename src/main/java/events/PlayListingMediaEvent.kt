package events

/**
 * Asks the listing's media players to play: the first player of [mediaType] takes the
 * [fullscreen] state and plays, [playing] being passed on to its play call.
 */
class PlayListingMediaEvent(val mediaType: Int, val fullscreen: Boolean, val playing: Boolean)
