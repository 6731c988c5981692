package app.mapping

/**
 * The answer to adding a favourite (AddFavouriteResponse) is mapped to the favourites the server
 * stored by UserFavouritesMapper.
 */
typealias FavouriteAddedMapper = UserFavouritesMapper
