/*
 * Holds stateless conversions from REST enums and models to the core listing models, and most of
 * them pass the id lookup to AreaTypeCodes. Nullable inputs usually map to null outputs. The
 * exceptions are a chosen default, or a required field that is force-unwrapped and throws when
 * absent. Dates arrive as OffsetDateTime and leave as java.util.Date through toDate.
 */
package app.mapping

import com.seltazo.core.models.Coordinates
import com.seltazo.core.models.Measurement
import com.seltazo.core.models.PropertyType
import com.seltazo.core.models.RentalTerm
import com.seltazo.core.models.enums.Availability
import com.seltazo.core.models.enums.ParkingType
import com.seltazo.core.models.listing.BadgesModel
import com.seltazo.core.models.listing.BannersModel
import com.seltazo.core.models.listing.ListingKeyFeatureModel
import com.seltazo.core.restservice.model.AreaType
import com.seltazo.core.restservice.model.AvailabilityType
import com.seltazo.core.restservice.model.GeoLatLong
import com.seltazo.core.restservice.model.ListingCategory
import com.seltazo.core.restservice.model.ListingKeyFeature
import com.seltazo.core.restservice.model.ListingType
import com.seltazo.core.restservice.model.OrderType
import com.seltazo.core.restservice.model.PropertyCategory
import com.seltazo.core.restservice.model.RentalTermType
import com.seltazo.core.restservice.model.ReportListingReasonType
import com.seltazo.core.restservice.model.RouteDescriptor
import com.seltazo.core.restservice.model.ShowDay
import com.seltazo.core.restservice.model.BadgesModel as RestBadgesModel
import com.seltazo.core.restservice.model.BannersModel as RestBannersModel
import com.seltazo.core.restservice.model.Measurement as RestMeasurement
import com.seltazo.core.restservice.model.ParkingType as RestParkingType
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.OffsetDateTime
import java.util.ArrayList
import java.util.Date

internal object ListingModelMapper {
    /**
     * Null, and any availability type other than the four listed, map to null.
     */
    fun toAvailability(type: AvailabilityType?): Availability? = when (type) {
        null -> null
        AvailabilityType.Now -> Availability.NOW
        AvailabilityType.OneMonthsTime -> Availability.ONE_MONTHS_TIME
        AvailabilityType.TwoMonthsTime -> Availability.TWO_MONTHS_TIME
        AvailabilityType.ThreeMonthsTime -> Availability.THREE_MONTHS_TIME
        else -> null
    }

    fun toBadgesModel(model: RestBadgesModel?, availability: PropertyType?): BadgesModel? {
        model ?: return null

        val badges = mutableListOf<Int>()
        // A badges model without a badges list throws here. Each badge becomes its id and keeps
        // its order.
        model.badges!!.forEach { badges.add(AreaTypeCodes.toBadgeId(it)) }

        return BadgesModel(
                badges, toDate(model.dateAvailable), availability
        )
    }

    fun toBannersModel(model: RestBannersModel?): BannersModel? {
        model ?: return null

        val banners = mutableListOf<Int>()
        // At most one banner id results, because the REST model holds a single optional banner.
        model.banner?.also { banners.add(AreaTypeCodes.toBannerId(it.value)) }

        return BannersModel(
                banners, toDate(model.showDate)
        )
    }

    /**
     * A null list gives null; otherwise each feature is wrapped one to one.
     */
    fun toListingKeyFeatures(list: List<ListingKeyFeature>?): ArrayList<ListingKeyFeatureModel>? =
            list?.let { ArrayList(it.map { listingKeyFeature -> ListingKeyFeatureModel(listingKeyFeature) }) }


    /**
     * Converts through the instant, so the offset is dropped and only the point in time is kept.
     */
    fun toDate(dateValue: OffsetDateTime?): Date? = dateValue?.let { DateTimeUtils.toDate(it.toInstant()) }

    /**
     * Null and Any both map to null. GarageOnly maps to its own value, and every other type maps
     * to PARKING_TYPE_Parking_Garage.
     */
    fun toParkingType(type: RestParkingType?): ParkingType? = when (type) {
        null, RestParkingType.Any -> null
        RestParkingType.GarageOnly -> ParkingType.PARKING_TYPE_GARAGE_ONLY
        else -> ParkingType.PARKING_TYPE_Parking_Garage
    }

    fun toPropertyCategories(list: List<PropertyCategory>?): List<Int>? =
            list?.map { it.value }?.let(AreaTypeCodes::toPropertyTypeIds)

    /**
     * The area type is required, and a null throws.
     */
    fun toAreaTypeId(listingType: AreaType?): Int = AreaTypeCodes.toAreaTypeId(listingType!!)

    // Falls back to category id 2 when no category is given
    fun toListingCategoryId(listingCategory: ListingCategory?): Int =
            if (listingCategory == null) 2
            else AreaTypeCodes.toListingCategoryId(listingCategory.value)

    fun toOrderTypeId(type: OrderType?): Int = AreaTypeCodes.toOrderTypeId(type)

    fun toListingTypeId(type: ListingType?): Int = AreaTypeCodes.toListingTypeId(type)

    fun toRentalTerm(termType: RentalTermType): RentalTerm = RentalTerm(AreaTypeCodes.toRentalTermId(termType))

    fun toReportReasonId(reasonType: ReportListingReasonType): Int = AreaTypeCodes.toReportReasonId(reasonType)

    fun toRouteDescriptorId(routeDescriptor: RouteDescriptor): Int = AreaTypeCodes.toRouteDescriptorId(routeDescriptor.value)

    /**
     * Each show day keeps its start and end, and either of them may be null.
     */
    fun toShowDays(list: List<ShowDay>?): ArrayList<com.seltazo.core.models.listing.ShowDay>? =
            list?.let { ArrayList(it.map { showDay -> com.seltazo.core.models.listing.ShowDay(toDate(showDay.startDate), toDate(showDay.endDate)) }) }

    /**
     * Latitude and longitude must both be present, otherwise this throws.
     */
    fun toCoordinates(gll: GeoLatLong?): Coordinates? =
            gll?.let { Coordinates(it.latitude!!, it.longitude!!) }

    /**
     * A null measurement gives null, but a measurement without a value throws. The unit passes
     * through unchanged, and the type string becomes a size type id.
     */
    fun toMeasurement(measurement: RestMeasurement?, measurementType: String?): Measurement? =
            measurement?.let { Measurement(it.value!!, it.unit, AreaTypeCodes.toSizeTypeId(measurementType)) }
}
