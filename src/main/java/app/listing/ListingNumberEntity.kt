package app.listing

/**
 * A row of ViewedListingEntity: the number of a listing the user has viewed.
 */
data class ListingNumberEntity(
    val listingNumber: String
)
