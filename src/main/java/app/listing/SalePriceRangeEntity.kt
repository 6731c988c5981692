package app.listing

/**
 * A row of SalePriceRangeEntity: one sale price option of the initialization data.
 */
data class SalePriceRangeEntity(
    val id: Long,
    val initializationDataId: Long,
    val value: Double,
    val displayValue: String?
)
