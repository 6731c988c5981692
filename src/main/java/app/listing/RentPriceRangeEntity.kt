package app.listing

/**
 * A row of RentalPriceRangeEntity: one rental price option of the initialization data.
 */
data class RentPriceRangeEntity(
    val id: Long,
    val initializationDataId: Long,
    val value: Double,
    val displayValue: String?
)
