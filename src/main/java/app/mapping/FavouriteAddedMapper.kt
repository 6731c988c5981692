package app.mapping

/**
 * The answer to adding a favourite is mapped by AddFavouriteResultMapper.
 */
typealias FavouriteAddedMapper = AddFavouriteResultMapper
