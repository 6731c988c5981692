package app.analytics

/**
 * The favourites cache; one type, kept in app.contract as FavouritesContract.
 */
typealias FavouriteListingManager = app.contract.FavouritesContract
