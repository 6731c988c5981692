package app.search4

/**
 * Bus event that carries nothing; the alerts list subscribes to it as a home-feed refresh signal.
 */
class ListingInfoBinding
