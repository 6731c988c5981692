package app.search

/**
 * The default GeneralRepository: SearchService.
 */
typealias GeneralRepositoryImpl = SearchService
