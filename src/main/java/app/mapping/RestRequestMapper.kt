package app.mapping

/**
 * The mapper from the app's models to the REST request models is SearchCriteriaMapper.
 */
typealias RestRequestMapper = SearchCriteriaMapper
