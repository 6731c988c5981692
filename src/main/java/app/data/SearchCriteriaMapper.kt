package app.data

import app.realm.model.CounterRealmObject
import app.realm.model.RealmDeveloperSummary
import app.realm.model.RealmDevelopmentSummary
import app.realm.model.RealmPropertyType
import app.realm.model.SearchCriteriaAlertVariant
import app.realm.model.SearchCriteriaItem
import app.realm.model.SearchRecord
import com.seltazo.core.models.Coordinates
import com.seltazo.core.models.DeveloperSummary
import com.seltazo.core.models.DevelopmentSummary
import com.seltazo.core.models.PropertyType
import com.seltazo.core.models.RentalTerm
import com.seltazo.core.models.SavedSearch
import com.seltazo.core.models.SearchArea
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.enums.Availability
import com.seltazo.core.models.enums.FurnishedEnum
import com.seltazo.core.models.enums.ParkingType

/**
 * Maps stored search records onto domain search objects. Unknown type codes throw instead of being
 * passed through.
 */
object SearchCriteriaMapper {

    /**
     * Overwrites scalar fields on criteria unconditionally. List fields are set only when the
     * record's list is non-null and non-empty, so otherwise criteria keeps whatever lists it
     * already had.
     */
    private fun copyToCriteria(criteria: SearchCriteria, record: SearchRecord) {
        criteria.setSearchType(record.getSearchType())
        criteria.setDevelopmentType(record.getDevelopmentType())
        criteria.setOrderType(record.getOrderType())

        val areas: List<SearchCriteriaItem>? = record.getSearchAreas()
        if (areas != null && !areas.isEmpty()) {
            val converted = ArrayList<SearchArea>()
            for (item in areas) {
                // A price range exists only when both bounds are stored; Coordinates receives max
                // first, then min.
                val priceRange = if (item.getMaxPrice() != null && item.getMinPrice() != null) {
                    Coordinates(item.getMaxPrice()!!, item.getMinPrice()!!)
                } else {
                    null
                }
                // An area with an unsupported status code, or with null bedrooms, throws and
                // aborts the whole mapping, not just that area.
                converted.add(
                    SearchArea(
                        areaTypeToDomain(item.getStatusCode()),
                        item.getPriority(),
                        item.getPolygonText(),
                        item.getBedrooms()!!,
                        item.getTitle(),
                        priceRange,
                        item.getRank(),
                        item.isActive()
                    )
                )
            }
            criteria.setSearchAreas(converted)
        }

        criteria.setPriceFrom(record.getPriceFrom())
        criteria.setPriceTo(record.getPriceTo())
        criteria.setSizeFrom(record.getSizeFrom())
        criteria.setSizeTo(record.getSizeTo())
        criteria.setBedrooms(record.getBedrooms())
        criteria.setBathrooms(record.getBathrooms())
        criteria.setEmailEnabled(record.getEmailEnabled())
        criteria.setPushEnabled(record.getPushEnabled())

        val propertyTypes: List<RealmPropertyType>? = record.getPropertyTypes()
        if (propertyTypes != null && !propertyTypes.isEmpty()) {
            val converted = ArrayList<PropertyType>()
            for (item in propertyTypes) {
                converted.add(
                    PropertyType(item.getScore(), item.getTitle(), item.getDescription(), item.getCode())
                )
            }
            criteria.setPropertyTypes(converted)
        }

        val developers: List<RealmDeveloperSummary>? = record.getDeveloperSummaries()
        if (developers != null && !developers.isEmpty()) {
            val converted = ArrayList<DeveloperSummary>()
            for (item in developers) {
                val dev = DeveloperSummary()
                dev.setId(item.getCount())
                dev.setName(item.getLabel())
                converted.add(dev)
            }
            criteria.setDeveloperSummaries(converted)
        }

        val developments: List<RealmDevelopmentSummary>? = record.getDevelopments()
        if (developments != null && !developments.isEmpty()) {
            val converted = ArrayList<DevelopmentSummary>()
            for (item in developments) {
                val dev = DevelopmentSummary()
                dev.setId(item.getIndex())
                dev.setName(item.getTag())
                converted.add(dev)
            }
            criteria.setDevelopmentIds(converted)
        }

        val rentalTypes: List<CounterRealmObject>? = record.getRentalTypes()
        if (rentalTypes != null && !rentalTypes.isEmpty()) {
            val converted = ArrayList<RentalTerm>()
            for (item in rentalTypes) {
                converted.add(RentalTerm(rentalTypeToDomain(item.getCount())))
            }
            criteria.setRentalTypes(converted)
        }

        // The record's polygon must be non-null. It is copied into a new list so criteria does not
        // hold the record's own list.
        if (!record.getSearchPolygon().isEmpty()) {
            criteria.setSearchPolygon(ArrayList(record.getSearchPolygon()))
        }

        criteria.setOnShow(record.getOnShow())
        criteria.setOnAuction(record.getOnAuction())
        criteria.setRepossessed(record.getRepossessed())
        criteria.setRetirement(record.getRetirement())
        criteria.setSecurityEstateOrCluster(record.getSecurityEstateOrCluster())
        criteria.setErfSizeFrom(record.getErfSizeFrom())
        criteria.setErfSizeTo(record.getErfSizeTo())
        criteria.setFloorSizeFrom(record.getFloorSizeFrom())
        criteria.setFloorSizeTo(record.getFloorSizeTo())
        criteria.setParkingSpaces(record.getParkingSpaces())

        val parkingTypeId = record.getParkingTypeId()
        // Stored ids are narrowed with toInt before lookup; a null id leaves the parking type
        // null.
        criteria.setParkingType(if (parkingTypeId != null) ParkingType.fromId(parkingTypeId.toInt()) else null)

        val availId = record.getAvailabilityId()
        // Same null handling as parking type: a missing id gives a null availability.
        criteria.setAvailability(if (availId != null) Availability.fromId(availId.toInt()) else null)

        criteria.setPetFriendly(record.getPetFriendly())
        criteria.setFurnished(FurnishedEnum.fromBoolean(record.getFurnished()))
        criteria.setHasFlatlet(record.getHasFlatlet())
        criteria.setHasPool(record.getHasPool())
        criteria.setHasGarden(record.getHasGarden())
        criteria.setIncludeDevelopments(record.getIncludeDevelopments())
        criteria.setSearchTitle(record.getSearchTitle())
        criteria.setSearchDate(record.getSearchDate())
        criteria.setAlertId(record.getAlertId())
    }

    /**
     * Accepted codes map to themselves; any other code throws. For example, 1 returns 1, while 2,
     * 4 and 6 throw.
     */
    private fun areaTypeToDomain(dalType: Int): Int {
        return when (dalType) {
            1 -> 1
            3 -> 3
            5 -> 5
            7 -> 7
            8 -> 8
            9 -> 9
            else -> throw Exception("No Domain AreaType exists for DAL AreaType $dalType")
        }
    }

    /**
     * Codes 1 to 5 map unchanged; 0 or 6 throws.
     */
    private fun rentalTypeToDomain(dalType: Int): Int {
        return when (dalType) {
            1 -> 1
            2 -> 2
            3 -> 3
            4 -> 4
            5 -> 5
            else -> throw Exception("No Domain RentalType exists for DAL RentalType $dalType")
        }
    }

    /**
     * Codes 1 to 3 map unchanged; anything else throws.
     */
    private fun searchTypeToDomain(dalType: Int): Int {
        return when (dalType) {
            1 -> 1
            2 -> 2
            3 -> 3
            else -> throw Exception("No Domain SearchType exists for Dal SearchType $dalType")
        }
    }

    /**
     * Used when building Realm queries, so an unsupported type throws before any query runs.
     */
    fun searchTypeToDal(domainType: Int): Int {
        return when (domainType) {
            1 -> 1
            2 -> 2
            3 -> 3
            else -> throw Exception("No DAL SearchType exists for Domain SearchType $domainType")
        }
    }

    /**
     * The stored search type is passed as it is, without the check that toSearchCriteria applies.
     * A SavedSearch is filled through the same copy as plain criteria.
     */
    fun toSavedSearch(variant: SearchCriteriaAlertVariant): SavedSearch {
        val saved = SavedSearch(variant.getStatusCode(), variant.getSearchType())
        copyToCriteria(saved, variant)
        return saved
    }

    fun toSearchCriteria(record: SearchRecord): SearchCriteria {
        // The search type is checked first, so an unknown type throws before any field is copied.
        val criteria = SearchCriteria(searchTypeToDomain(record.getSearchType()))
        copyToCriteria(criteria, record)
        return criteria
    }
}
