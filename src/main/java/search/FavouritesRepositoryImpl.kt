package search

import app.search.FavouritesSyncService

/**
 * The default FavouritesRepository: FavouritesSyncService.
 */
typealias FavouritesRepositoryImpl = FavouritesSyncService
