/*
 * Maps a REST user-alerts response into a UserAlertsResult. Each alert becomes a SearchCriteria
 * through toSearchCriteria, which calls toSearchAreas for its areas. apply keeps those criteria in
 * alert order. It also merges every alert's areas into one shared SearchCriteria, and a set
 * removes the duplicates there. Analytics are mapped only when the response carries them.
 */
package app.mapping

import ke.ThrowingFunction
import com.seltazo.core.models.PropertyType
import com.seltazo.core.models.SearchArea
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.UserAlertsResult
import com.seltazo.core.models.analytics.GoogleAnalyticsV4
import com.seltazo.core.models.enums.FurnishedEnum
import com.seltazo.core.restservice.model.UserAlert
import com.seltazo.core.restservice.model.UserAlertsResponse
import androidx.collection.ArraySet

/**
 * Restservice model to model mapper for the UserAlertsResponse
 */
class UserAlertsResponseMapper : ThrowingFunction<UserAlertsResponse, UserAlertsResult> {
    /**
     * Builds areas from the four id lists, in the order alias, city, province, then suburb. Each
     * list gets its own fixed type code and an empty name, and a null list adds nothing.
     */
    private fun toSearchAreas(alert: UserAlert): ArrayList<SearchArea> {
        val areaResult = ArrayList<SearchArea>()
        if (alert.aliasIds != null)
            areaResult += alert.aliasIds!!.map { id ->
                SearchArea(id.toInt(), "", 7)
            }
        if (alert.cityIds != null)
            areaResult += alert.cityIds!!.map { id ->
                SearchArea(id.toInt(), "", 3)
            }
        if (alert.provinceIds != null)
            areaResult += alert.provinceIds!!.map { id ->
                SearchArea(id.toInt(), "", 5)
            }
        if (alert.suburbIds != null)
            areaResult += alert.suburbIds!!.map { id ->
                SearchArea(id.toInt(), "", 1)
            }
        return areaResult
    }

    /**
     * The actual function to perform the mapping
     * @param userAlertsResponse The restservice model
     * @return The model
     */
    override fun apply(userAlertsResponse: UserAlertsResponse): UserAlertsResult {
        val criteriaList = ArrayList<SearchCriteria>()
        var googleAnalytics: GoogleAnalyticsV4? = null


        // ArraySet drops areas that compare equal, so an area named by two alerts appears once in
        // the shared criteria. The list built from it follows the set's order, not the alerts'
        // order.
        val areas: MutableSet<SearchArea> = ArraySet()
        val userAlerts = userAlertsResponse.userAlerts
        // A null or empty alert list is not an error: it yields an empty criteria list and a
        // shared criteria with no areas.
        if (userAlerts != null && !userAlerts.isEmpty()) {
            for (alert in userAlerts) {
                val criteria = toSearchCriteria(alert)
                val searchAreas = criteria.searchAreas
                if (searchAreas != null && !searchAreas.isEmpty()) {
                    areas.addAll(criteria.searchAreas!!)
                }
                criteriaList.add(criteria)
            }
        }
        // The shared criteria carries only the merged areas; its other fields keep whatever the
        // constructor gives them.
        val sharedCriteria = SearchCriteria(1)
        sharedCriteria.searchAreas = ArrayList(areas)
        if (userAlertsResponse.googleAnalytics != null)
            googleAnalytics =
                GoogleAnalyticsMapper().toGoogleAnalytics(userAlertsResponse.googleAnalytics!!)
        return UserAlertsResult(criteriaList, sharedCriteria, googleAnalytics)
    }

    /**
     * Convert a restservice userAlert model to search criteria
     * @param userAlert userAlert as a restservice type
     * @return the search criteria of the alert
     */
    fun toSearchCriteria(userAlert: UserAlert): SearchCriteria {
        // searchType is force-unwrapped, so one alert without it throws NullPointerException and
        // fails the whole apply call.
        val criteria = SearchCriteria(
            AreaTypeCodes.codeFor(
                userAlert.searchType!!.value
            )
        )
        criteria.alertId = userAlert.id
        // A missing bathroom count becomes 0.0 and a missing bedroom count becomes 0. The missing
        // boolean flags below fall back to false.
        criteria.bathrooms =
            (if (userAlert.bathrooms != null) userAlert.bathrooms!!.toDouble() else 0.0).toDouble()
        criteria.bedrooms = userAlert.bedrooms ?: 0
        criteria.searchAreas = toSearchAreas(userAlert)
        criteria.priceFrom = userAlert.priceLowerBound
        criteria.priceTo = userAlert.priceUpperBound
        criteria.onAuction = userAlert.isOnAuction ?: false
        criteria.repossessed = userAlert.isRepossessed ?:  false
        criteria.isPetFriendly = userAlert.isPetFriendly ?:  false
        criteria.hasGarden = userAlert.hasGarden ?:  false
        criteria.hasPool = userAlert.hasPool ?:  false
        criteria.hasFlatlet = userAlert.hasFlatlet ?:  false
        criteria.isFurnished =
            FurnishedEnum.fromBoolean(userAlert.isFurnished)
        criteria.isRetirement = userAlert.isRetirement ?:  false
        criteria.isSecurityEstateOrCluster = userAlert.isInSecurityEstate ?:  false
        criteria.erfSizeFrom = userAlert.erfSizeLowerBound
        criteria.erfSizeTo = userAlert.erfSizeUpperBound
        criteria.floorSizeFrom = userAlert.floorSizeLowerBound
        criteria.floorSizeTo = userAlert.floorSizeUpperBound

        criteria.parkingSpaces = userAlert.parkingSpaces

        criteria.parkingType = ListingModelMapper.toParkingType(userAlert.parkingType)
        criteria.availability = ListingModelMapper.toAvailability(userAlert.availability)
        // Unlike the other flags, these three are force-unwrapped, so a null in any of them throws
        // instead of defaulting.
        criteria.emailEnabled = userAlert.emailsEnabled!!
        criteria.pushEnabled = userAlert.notificationsEnabled!!
        criteria.isSentDaily = userAlert.isSentDaily!!
        criteria.sizeFrom = userAlert.sizeLowerBound
        criteria.sizeTo = userAlert.sizeUpperBound
        criteria.localSearchDate = ListingModelMapper.toDate(userAlert.creationDate)
        // Property types are set only when the id list is non-empty. Ids that
        // PropertyType.getFromId does not recognise are skipped, so ids 2 and 999, where only 2 is
        // known, give a one-element list.
        if (userAlert.propertyTypeIds != null && !userAlert.propertyTypeIds!!.isEmpty()) {
            val propertyTypes = ArrayList<PropertyType>()
            userAlert.propertyTypeIds!!.forEach { id ->
                val type = PropertyType.getFromId(id.toInt())
                if (type != null)
                    propertyTypes.add(type)
            }
            criteria.propertyTypes = propertyTypes
        }
        return criteria
    }
}
