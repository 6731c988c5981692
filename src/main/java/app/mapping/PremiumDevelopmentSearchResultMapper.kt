/*
 * Builds a PremiumDevelopmentSearchResult from a PremiumDevelopmentSummary and tags each result
 * with the featured flag given at construction. toSearchResult counts units per property type and
 * picks rental or sale prices by development type. It then maps coordinates and units, and uses
 * the companion SubTypeIdMapper to turn sub-types into ids and flags. The companion holds no
 * state, so its two functions can also be called on their own.
 */
package app.mapping

import ke.ThrowingFunction
import com.seltazo.core.models.Coordinates
import com.seltazo.core.models.DevelopmentUnit
import com.seltazo.core.models.Price
import com.seltazo.core.models.searchResults.PremiumDevelopmentSearchResult
import com.seltazo.core.restservice.model.DevelopmentKnownPropertyType
import com.seltazo.core.restservice.model.DevelopmentSubType
import com.seltazo.core.restservice.model.DevelopmentType
import com.seltazo.core.restservice.model.DevelopmentUnitModel
import com.seltazo.core.restservice.model.PremiumDevelopmentSummary

class PremiumDevelopmentSearchResultMapper(private val featured: Boolean) :
	ThrowingFunction<PremiumDevelopmentSummary, PremiumDevelopmentSearchResult> {
	override fun apply(premiumDevelopmentSummary: PremiumDevelopmentSummary): PremiumDevelopmentSearchResult {
		return map(premiumDevelopmentSummary)
	}

	fun map(premiumDevelopmentSummary: PremiumDevelopmentSummary): PremiumDevelopmentSearchResult {
		return toSearchResult(premiumDevelopmentSummary)
	}

	private fun toSearchResult(summary: PremiumDevelopmentSummary): PremiumDevelopmentSearchResult {
		var houseCount = 0
		var townHouseCount = 0
		var plotCount = 0
		var apartmentCount = 0
		// Each known type overwrites its counter, so when a type appears twice the last entry
		// wins. Unknown types are ignored, and a missing options list leaves all four counts at 0.
		// A matching entry with a null count throws.
		for ((type, count) in summary.developmentPropertyOptions ?: emptyList()) {
			if (type == DevelopmentKnownPropertyType.TownHouse) {
				townHouseCount = count!!
			} else if (type == DevelopmentKnownPropertyType.Plot) {
				plotCount = count!!
			} else if (type == DevelopmentKnownPropertyType.Apartment) {
				apartmentCount = count!!
			} else if (type == DevelopmentKnownPropertyType.House) {
				houseCount = count!!
			}
		}
		val rentalPriceRange: Price
		val priceRange: Price
		// Rentals take both bounds from the rental fields and any other type takes them from the
		// sale fields. Missing amounts become 0.0 and missing descriptions empty text.
		// rentalPriceRange always holds the lower bound and priceRange the upper one, even for
		// sales.
		if (summary.developmentType == DevelopmentType.Rental) {
			rentalPriceRange =
				Price(summary.rentalPriceFrom ?: 0.0, summary.rentalPriceFromDescription ?: "")
			priceRange =
				Price(summary.rentalPriceTo ?: 0.0, summary.rentalPriceToDescription ?: "")
		} else {
			rentalPriceRange = Price(summary.salePriceFrom ?: 0.0, summary.salePriceFromDescription ?: "")
			priceRange = Price(summary.salePriceTo ?: 0.0, summary.salePriceToDescription ?: "")
		}
		val geographicLocation = summary.geographicLocation
		val coordinates: Coordinates?
		coordinates = if (geographicLocation == null) {
			null
		} else {
			CoordinatesMapper().mapCoordinates(
				geographicLocation
			)
		}
		// The arguments are positional, so their order must match the constructor. totalListings,
		// backgroundColourHex, promotionText and textColourHex are required and throw when null.
		return PremiumDevelopmentSearchResult(
			summary.developmentId, summary.developmentName, summary.thumbnailUrl,
			apartmentCount, houseCount, plotCount, townHouseCount, rentalPriceRange, priceRange,
			summary.noTransferCost,
			SubTypeIdMapper.toSubTypeIds(summary.subTypes)?.toMutableList(), SubTypeIdMapper.getSubTypeFlags(summary.subTypes, summary.noTransferCost),
			summary.suburbName, coordinates, null, mapDevelopmentUnits(summary.developmentUnits).toMutableList(),
			summary.totalListings!!, summary.developerBrandingLogoUrl,
			summary.developmentLogoUrl, summary.backgroundColourHex!!, summary.promotionText!!, summary.textColourHex!!, featured
		)
	}

	private fun mapDevelopmentUnits(units: List<DevelopmentUnitModel>?): List<DevelopmentUnit> {
		val developmentUnits: MutableList<DevelopmentUnit> = ArrayList()
		units?.forEach {
			// The destructuring depends on the component order of DevelopmentUnitModel and skips
			// the second, sixth and seventh components. sizeType!! throws for any unit without a
			// size type, and null units give an empty list.
			val (name, _, bedrooms, bathrooms, garages, _, _, price, size, sizeType) = it
			developmentUnits.add(
				DevelopmentUnit(
					bedrooms, bathrooms, garages, price, name,
					ModelConverter.toMeasurement(size, sizeType!!.value)
				)
			)
		}
		return developmentUnits
	}

	companion object SubTypeIdMapper {

		fun toSubTypeIds(types: List<DevelopmentSubType>?): List<Int>? {
			// Null in gives null out. Sub-types that ContactResultConverter cannot turn into an id
			// are dropped, so three sub-types with one unmapped value give two ids.
			if(types == null)
				return null
			val result = mutableListOf<Int>()
			types.forEach {
				val typeId = ContactResultConverter.toSubTypeId(it.value)
				if (typeId != null)
					result.add(typeId)
			}
			return result
		}

		// 3 marks a retirement development, 4 one without transfer costs
		fun getSubTypeFlags(subTypes: List<DevelopmentSubType>?, noTransferCost: Boolean?): MutableList<Int> {
			// For example, a Retirement sub-type together with noTransferCost true gives [3, 4]. A
			// null noTransferCost counts as false, and null or empty sub-types add nothing.
			val flags = mutableListOf<Int>()
			if(!subTypes.isNullOrEmpty() && subTypes.contains(DevelopmentSubType.Retirement))
				flags.add(3)
			if(noTransferCost == true)
				flags.add(4)
			return flags
		}
	}
}
