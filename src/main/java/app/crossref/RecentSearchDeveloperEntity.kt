package app.crossref

/**
 * A row of RecentSearchDeveloperEntity: links a recent search to one of its developers.
 */
data class RecentSearchDeveloperEntity(
    val recentSearchId: Long,
    val developerId: Long
)
