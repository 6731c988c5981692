package events

/**
 * Posted when the listing's map is asked for; the listing screen then publishes its location map.
 */
class ListingViewMapEvent
