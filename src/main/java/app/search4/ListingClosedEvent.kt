package app.search4

/**
 * Posted when a listing's detail screen closes. Both values are optional: a bare event only says
 * that some listing closed. source is whatever the screen gives as the listing's source.
 */
class ListingClosedEvent(val listingNumber: String? = null, val source: Any? = null)
