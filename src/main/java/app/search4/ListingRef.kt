/*
 * Pairs a listing number with its position; both are read-only.
 */
package app.search4

class ListingRef(val listingNumber: String, position: Int) {
    val position: Int = position
}
