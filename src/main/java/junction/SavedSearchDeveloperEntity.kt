package junction

/**
 * A row of SavedSearchDeveloperEntity: links a saved search to one of its developers.
 */
data class SavedSearchDeveloperEntity(
    val savedSearchId: Long,
    val developerId: Long
)
