package app.model

/**
 * One favourite changed by a favourites sync: a = the listing number, b = whether it is now a
 * favourite (true) or was removed (false).
 */
data class ListingChange(val a: String?, val b: Boolean)
