/*
 * Builds core development search results from REST development summaries.
 * toDevelopmentSearchResult does the work: it counts units per property type, picks rental or sale
 * prices by the transactionType given at construction, and adds sub-type ids, units, coordinates
 * and optional analytics. toSearchResult, apply and the showcased variants all call into it.
 */
package app.mapping

import ke.ThrowingFunction
import com.seltazo.core.models.DevelopmentUnit
import com.seltazo.core.models.Price
import com.seltazo.core.models.searchResults.DevelopmentSearchResult
import com.seltazo.core.models.searchResults.ShowcasedDevelopmentSearchResult
import com.seltazo.core.restservice.model.DevelopmentKnownPropertyType
import com.seltazo.core.restservice.model.DevelopmentSubType
import com.seltazo.core.restservice.model.DevelopmentSummary
import com.seltazo.core.restservice.model.DevelopmentSummaryResponse
import com.seltazo.core.restservice.model.DevelopmentUnitModel
import com.seltazo.core.restservice.model.GoogleAnalyticsV4

internal class DevelopmentSearchMapper(private var transactionType: Int) : ThrowingFunction<DevelopmentSummaryResponse, DevelopmentSearchResult> {
    /**
     * Each model is destructured by position: the first, third to fifth and eighth to tenth
     * components are used and the others are ignored. A null list gives an empty list.
     */
    private fun toDevelopmentUnits(models: List<DevelopmentUnitModel>?): MutableList<DevelopmentUnit> {
        val devUnits = mutableListOf<DevelopmentUnit>()
        models?.forEach { model ->
            val (unitName, _, floorSize, bedrooms, bathrooms, _, _, erfSize, size, measurementType) = model

            devUnits.add(DevelopmentUnit(
                    floorSize,
                    bedrooms,
                    bathrooms,
                    erfSize,
                    unitName,
                    ListingModelMapper.toMeasurement(size, measurementType?.value)
            ))
        }
        return devUnits
    }

    /**
     * Showcased results wrap the plain result and carry no analytics.
     */
    private fun toShowcasedResult(summary: DevelopmentSummary) = ShowcasedDevelopmentSearchResult(toDevelopmentSearchResult(summary, null))

    override fun apply(response: DevelopmentSummaryResponse) = toSearchResult(response)

    /**
     * The nested summary is required, so a response whose developmentSummary is null throws a
     * NullPointerException.
     */
    fun toSearchResult(developmentSummary: DevelopmentSummaryResponse) = toDevelopmentSearchResult(developmentSummary.developmentSummary!!, developmentSummary.googleAnalytics)

    fun toShowcasedSearchResult(developmentSummary: DevelopmentSummary) = toShowcasedResult(developmentSummary)

    /**
     * Null input gives null, and sub-types that AreaTypeCodes maps to no id are dropped from the
     * list.
     */
    fun toSubTypeIds(subTypes: List<DevelopmentSubType>?): List<Int>? {
        subTypes ?: return null
        return subTypes.mapNotNull { AreaTypeCodes.toDevelopmentSubTypeId(it.value) }
    }

    // 3 marks retirement developments, 4 marks developments without transfer cost
    fun toSpecialSubTypeIds(subTypes: List<DevelopmentSubType>?, noTransferCost: Boolean?): MutableList<Int?> {
        val specialAreaTypes = mutableListOf<Int?>()
        // Retirement is found anywhere in the list. Output order is retirement first, then no
        // transfer cost, so both flags together give [3, 4] and neither gives an empty list.
        if (!subTypes.isNullOrEmpty() && subTypes.contains(DevelopmentSubType.Retirement)) {
            specialAreaTypes.add(3)
        }
        if (noTransferCost == true) {
            specialAreaTypes.add(4)
        }
        return specialAreaTypes
    }

    fun toDevelopmentSearchResult(developmentSummary: DevelopmentSummary, googleAnalytics: GoogleAnalyticsV4?): DevelopmentSearchResult {
        var apartments = 0
        var houses = 0
        var plots = 0
        var townHouses = 0

        // Counts start at 0 and stay 0 for types that are missing. Options with a null count are
        // skipped, and a later option of the same type overwrites an earlier one: two Apartment
        // entries of 5 and then 2 leave apartments at 2.
        developmentSummary.developmentPropertyOptions?.takeIf { it.isNotEmpty() }?.also { options ->
            options.forEach { option ->
                val (propertyType, propertyCount) = option
                propertyCount ?: return@forEach
                when (propertyType) {
                    DevelopmentKnownPropertyType.Apartment -> apartments = propertyCount
                    DevelopmentKnownPropertyType.House -> houses = propertyCount
                    DevelopmentKnownPropertyType.Plot -> plots = propertyCount
                    DevelopmentKnownPropertyType.TownHouse -> townHouses = propertyCount
                    else -> {}
                }
            }
        }

        // A missing amount becomes 0.0 and a missing description becomes an empty string, so both
        // prices are always non-null.
        val priceFrom: Price?
        val priceTo: Price?

        // Transaction type 1 uses the rental prices, any other the sale prices
        if (transactionType == 1) {
            priceFrom = Price(developmentSummary.rentalPriceFrom?.toDouble() ?: 0.0, developmentSummary.rentalPriceFromDescription ?: "")
            priceTo = Price(developmentSummary.rentalPriceTo?.toDouble() ?: 0.0, developmentSummary.rentalPriceToDescription ?: "")
        } else {
            priceFrom = Price(developmentSummary.salePriceFrom?.toDouble() ?: 0.0, developmentSummary.salePriceFromDescription ?: "")
            priceTo = Price(developmentSummary.salePriceTo?.toDouble() ?: 0.0, developmentSummary.salePriceToDescription ?: "")
        }

        // A missing totalListings becomes 0, while a missing location or missing analytics stay
        // null.
        return DevelopmentSearchResult(
                developmentSummary.developmentId,
                developmentSummary.developmentName,
                developmentSummary.thumbnailUrl,
                apartments,
                houses,
                plots,
                townHouses,
                priceFrom,
                priceTo,
                developmentSummary.noTransferCost,
                toSubTypeIds(developmentSummary.subTypes),
                toSpecialSubTypeIds(developmentSummary.subTypes, developmentSummary.noTransferCost).filterNotNull(),
                developmentSummary.suburbName,
                developmentSummary.geographicLocation?.let { CoordinatesMapper().mapCoordinates(it) },
                null,
                toDevelopmentUnits(developmentSummary.developmentUnits),
                developmentSummary.totalListings?.toInt() ?: 0,
                developmentSummary.developerBrandingLogoUrl,
                developmentSummary.developmentLogoUrl,
                googleAnalytics?.let { GoogleAnalyticsMapper().toGoogleAnalytics(it) })
    }
}
