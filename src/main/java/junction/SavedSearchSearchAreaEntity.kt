package junction

/**
 * A row of SavedSearchSearchAreaEntity: links a saved search to one of its search areas.
 */
data class SavedSearchSearchAreaEntity(
    val savedSearchId: Long,
    val searchAreaId: Long
)
