package model

/**
 * A saved property as the saved-properties screen lists it; one type, kept in core models.
 */
typealias FavouriteListing = com.seltazo.core.models.UserFavouriteDetail
