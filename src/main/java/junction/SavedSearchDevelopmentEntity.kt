package junction

/**
 * A row of SavedSearchDevelopmentEntity: links a saved search to one of its developments.
 */
data class SavedSearchDevelopmentEntity(
    val savedSearchId: Long,
    val developmentId: Long
)
