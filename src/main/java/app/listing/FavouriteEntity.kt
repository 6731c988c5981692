/*
 * Data holder for one favourite listing entry with optional dates and group, where only comments
 * can change after construction.
 */
package app.listing

import java.time.LocalDateTime

data class FavouriteEntity(
    val listingNumber: String,
    val id: Int,
    val dateAdded: LocalDateTime?,
    val dateDeleted: LocalDateTime?,
    val groupId: Int?,
    val isPrimary: Boolean,
    var comments: String?
)
