/*
 * Wraps a listing number with a private timestamp, so only the number can be read from outside.
 */
package app.listing

import java.time.LocalDateTime

class ListingReference(
    val listingNumber: String,
    private val timestamp: LocalDateTime?
)
