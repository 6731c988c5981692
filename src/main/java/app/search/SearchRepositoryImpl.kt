package app.search

/**
 * The default SearchRepository: ListingRepository.
 */
typealias SearchRepositoryImpl = ListingRepository
