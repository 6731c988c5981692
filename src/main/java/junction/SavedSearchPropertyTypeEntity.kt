package junction

/**
 * A row of SavedSearchPropertyTypeEntity: links a saved search to one of its property types.
 */
data class SavedSearchPropertyTypeEntity(
    val savedSearchId: Long,
    val propertyTypeId: Long
)
