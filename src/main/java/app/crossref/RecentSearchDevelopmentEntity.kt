package app.crossref

/**
 * A row of RecentSearchDevelopmentEntity: links a recent search to one of its developments.
 */
data class RecentSearchDevelopmentEntity(
    val recentSearchId: Long,
    val developmentId: Long
)
