package app.search

/**
 * The default FavouritesRepository: FavouritesSyncService.
 */
typealias FavouritesRepositoryImpl = FavouritesSyncService
