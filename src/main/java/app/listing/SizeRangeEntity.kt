package app.listing

/**
 * A row of SizeRangeEntity: one size option of the initialization data.
 */
data class SizeRangeEntity(
    val id: Long,
    val initializationDataId: Long,
    val value: Int
)
