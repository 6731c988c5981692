package app.analytics

/**
 * The favourites cache; one type, kept in app.core as FavouritesContract.
 */
typealias FavouriteListingManager = app.core.FavouritesContract
