package app.crossref

/**
 * A row of RecentSearchSearchAreaEntity: links a recent search to one of its search areas.
 */
data class RecentSearchSearchAreaEntity(
    val recentSearchId: Long,
    val searchAreaId: Long
)
