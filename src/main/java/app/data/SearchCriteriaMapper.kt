/*
 * Converts stored Realm search records into domain search criteria. The two public entry points
 * build either a SearchCriteria or a SavedSearch, then pass it to one shared copy routine. That
 * routine fills the fields from the record's getters and rebuilds the nested Realm lists as domain
 * lists. Small integer tables check stored type codes and pass known values through unchanged. Any
 * other value throws, so one unknown code stops the whole conversion.
 */
package app.data

import app.realm.model.CounterRealmObject
import app.realm.model.RealmRecordEta as RealmDeveloperSummary
import app.realm.model.RealmRecordTheta as RealmDevelopmentSummary
import app.realm.model.RealmRecordLambda as RealmPropertyType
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

object SearchCriteriaMapper {

    /**
     * Overwrites the fields of an already constructed criteria in place. Each nested list is
     * replaced only when the record's list is non-null and non-empty, so an empty stored list
     * leaves whatever the constructor set. searchType is copied raw here, not through
     * searchTypeToDomain.
     */
    private fun copyToCriteria(criteria: SearchCriteria, record: SearchRecord) {
        criteria.searchType = record.getIntAlpha()
        criteria.developmentType = record.getIntBeta()
        criteria.orderType = record.getIntGamma()

        // Each stored area becomes a SearchArea, and its type code goes through areaTypeToDomain.
        // An area stored with code 4 therefore throws, and the whole mapping fails.
        val areas: List<SearchCriteriaItem>? = record.getListAlpha() as List<SearchCriteriaItem>?
        if (areas != null && !areas.isEmpty()) {
            val converted = ArrayList<SearchArea>()
            for (item in areas) {
                // A price range is built only when both bounds are present. If either is null, the
                // area gets null rather than a half-filled range.
                val priceRange = if (item.maxPriceField != null && item.minPriceField != null) {
                    Coordinates(item.maxPriceField!!, item.minPriceField!!)
                } else {
                    null
                }
                // bedroomsField is dereferenced with !!, so a stored area with no bedroom value
                // throws a NullPointerException here.
                converted.add(
                    SearchArea(
                        areaTypeToDomain(item.statusCodeField),
                        item.priorityField,
                        item.polygonTextField,
                        item.bedroomsField!!,
                        item.titleField,
                        priceRange,
                        item.rankField,
                        item.isActiveField
                    )
                )
            }
            criteria.searchAreas = converted
        }

        criteria.priceFrom = record.getDoubleAlpha()
        criteria.priceTo = record.getDoubleBeta()
        criteria.sizeFrom = record.getIntegerAlpha()
        criteria.sizeTo = record.getIntegerBeta()
        criteria.bedrooms = record.getIntegerEta()
        criteria.bathrooms = record.getDoubleGamma()
        criteria.emailEnabled = record.isFlagZeta()
        criteria.pushEnabled = record.isFlagEpsilon()

        // Each property type is rebuilt as a plain PropertyType from the item's four getters.
        val propertyTypes: List<RealmPropertyType>? = record.getListBeta() as List<RealmPropertyType>?
        if (propertyTypes != null && !propertyTypes.isEmpty()) {
            val converted = ArrayList<PropertyType>()
            for (item in propertyTypes) {
                converted.add(
                    PropertyType(item.getScore(), item.getTitle(), item.getDescription(), item.getCode())
                )
            }
            criteria.propertyTypes = converted
        }

        val developers: List<RealmDeveloperSummary>? = record.getListGamma() as List<RealmDeveloperSummary>?
        if (developers != null && !developers.isEmpty()) {
            val converted = ArrayList<DeveloperSummary>()
            for (item in developers) {
                // Only id and name are carried over for each developer; the other DeveloperSummary
                // fields keep their defaults.
                val dev = DeveloperSummary()
                dev.id = item.getCount()
                dev.name = item.getLabel()
                converted.add(dev)
            }
            criteria.developerSummaries = converted
        }

        val developments: List<RealmDevelopmentSummary>? = record.getListDelta() as List<RealmDevelopmentSummary>?
        if (developments != null && !developments.isEmpty()) {
            val converted = ArrayList<DevelopmentSummary>()
            for (item in developments) {
                val dev = DevelopmentSummary()
                dev.id = item.getIndex()
                dev.name = item.getTag()
                converted.add(dev)
            }
            criteria.developmentSummaries = converted
        }

        val rentalTypes: List<CounterRealmObject>? = record.getListEpsilon() as List<CounterRealmObject>?
        if (rentalTypes != null && !rentalTypes.isEmpty()) {
            val converted = ArrayList<RentalTerm>()
            for (item in rentalTypes) {
                // Each stored counter is checked through rentalTypeToDomain, so a value outside 1
                // to 5, such as 6, throws.
                converted.add(RentalTerm(rentalTypeToDomain(item.count)))
            }
            criteria.rentalTypes = converted
        }

        if (!record.getValues().isEmpty()) {
            // The polygon points are copied into a new ArrayList, so the criteria does not keep
            // the record's own list. When there are no points, the field is left untouched.
            criteria.searchPolygon = ArrayList(record.getValues() as List<Coordinates>)
        }

        criteria.onShow = record.isFlagAlpha()
        criteria.onAuction = record.isFlagBeta()
        criteria.repossessed = record.isFlagGamma()
        criteria.isRetirement = record.isFlagLambda()
        criteria.isSecurityEstateOrCluster = record.isFlagMu()
        criteria.erfSizeFrom = record.getIntegerGamma()
        criteria.erfSizeTo = record.getIntegerDelta()
        criteria.floorSizeFrom = record.getIntegerEpsilon()
        criteria.floorSizeTo = record.getIntegerZeta()
        criteria.parkingSpaces = record.getIntegerIota()

        val parkingTypeId = record.getIntegerKappa()
        // Parking type stays null when no id is stored. Otherwise the id is converted with toInt
        // before the enum lookup; availability below follows the same pattern.
        criteria.parkingType = if (parkingTypeId != null) ParkingType.fromId(parkingTypeId.toInt()) else null

        val availId = record.getIntegerLambda()
        criteria.availability = if (availId != null) Availability.fromId(availId.toInt()) else null

        criteria.isPetFriendly = record.isFlagEta()
        // The optional flag goes through FurnishedEnum.fromBoolean instead of being stored as a
        // plain Boolean.
        criteria.isFurnished = FurnishedEnum.fromBoolean(record.getOptionalFlag())
        criteria.hasFlatlet = record.isFlagKappa()
        criteria.hasPool = record.isFlagIota()
        criteria.hasGarden = record.isFlagTheta()
        criteria.includeDevelopments = record.isFlagDelta()
        criteria.searchTitle = record.getText()
        criteria.localSearchDate = record.getDateAlpha()
        criteria.alertId = record.getIntegerTheta()
    }

    /**
     * Works as an identity map over the accepted area codes 1, 3, 5, 7, 8 and 9. Any other code,
     * for example 2 or 4, throws a plain Exception naming the code.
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
     * Passes rental codes 1 to 5 through unchanged and throws for anything else, for example 0 or
     * 6.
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
     * Checks search types 1 to 3 when reading from storage; only toSearchCriteria calls it.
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
     * Maps in the reverse direction of searchTypeToDomain, for building a storage query. It throws
     * for types outside 1 to 3, which UserDataStore's query catches and logs.
     */
    fun searchTypeToDal(domainType: Int): Int {
        return when (domainType) {
            1 -> 1
            2 -> 2
            3 -> 3
            else -> throw Exception("No DAL SearchType exists for Domain SearchType $domainType")
        }
    }

    fun toSavedSearch(variant: SearchCriteriaAlertVariant): SavedSearch {
        // The SavedSearch constructor takes the variant's status code and search type without
        // checking them; copyToCriteria then fills the rest.
        val saved = SavedSearch(variant.statusCode, variant.searchType)
        copyToCriteria(saved, variant)
        return saved
    }

    fun toSearchCriteria(record: SearchRecord): SearchCriteria {
        // The search type is checked before copying, so a record with type 4 throws before any
        // other field is read. copyToCriteria later writes the same raw value back, which equals
        // the checked one for codes 1 to 3.
        val criteria = SearchCriteria(searchTypeToDomain(record.getIntAlpha()))
        copyToCriteria(criteria, record)
        return criteria
    }
}
