package app.crossref

/**
 * A row of RecentSearchPropertyTypeEntity: links a recent search to one of its property types.
 */
data class RecentSearchPropertyTypeEntity(
    val recentSearchId: Long,
    val propertyTypeId: Long
)
