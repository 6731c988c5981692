package app.mapping

/**
 * The bond calculation data fetched since the last update is mapped by BondCalculationMapper.
 */
typealias DevelopmentsSinceMapper = BondCalculationMapper
