/*
 * Converts a route information REST response into the core RouteInformation model.
 * toRouteInformation maps each optional part on its own: the direct listing, a redirect, and a
 * results page whose listing criteria are rebuilt into a SearchCriteria with areas, ranges,
 * feature flags and ordering. Route descriptor and listing category ids come from
 * ListingModelMapper. Several fields inside a present part are required and throw when null.
 */
package app.mapping

import ke.ThrowingFunction
import com.seltazo.core.models.RentalTerm
import com.seltazo.core.models.PropertyType
import com.seltazo.core.models.SearchArea
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.routeInformation.ListingResult
import com.seltazo.core.models.routeInformation.RedirectToListing
import com.seltazo.core.models.routeInformation.Results
import com.seltazo.core.models.routeInformation.RouteInformation
import com.seltazo.core.models.routeInformation.Utm
import com.seltazo.core.restservice.model.ListingCriteria
import com.seltazo.core.restservice.model.RouteInformationResponse
import com.seltazo.core.restservice.model.ListingResult as RestListingResult
import com.seltazo.core.restservice.model.RedirectToListing as RestRedirectToListing
import com.seltazo.core.restservice.model.Results as RestResults
import com.seltazo.core.restservice.model.Utm as RestUtm

internal class RouteInformationMapper : ThrowingFunction<RouteInformationResponse, RouteInformation> {
    /**
     * A present listing must carry a listingNumber, while its utm stays optional.
     */
    private fun toListingResult(listingResult: RestListingResult?): ListingResult? =
            listingResult?.let {
                ListingResult(
                        it.listingNumber!!,
                        toUtm(it.utm)
                )
            }

    /**
     * Only listingNumber is required; id and source pass through as given.
     */
    private fun toRedirectToListing(redirectToListing: RestRedirectToListing?): RedirectToListing? =
            redirectToListing?.let {
                RedirectToListing(
                        it.id,
                        it.listingNumber!!,
                        it.source
                )
            }

    /**
     * A present page must carry criteria, otherwise this throws. A missing page number becomes 0.
     */
    private fun toResults(listingResultsPage: RestResults?): Results? =
            listingResultsPage?.let {
                Results(
                        toSearchCriteria(it.criteria)!!,
                        it.page?.toInt() ?: 0
                )
            }


    /**
     * A present utm needs campaign, medium and source, and throws if any of them is null.
     */
    private fun toUtm(utm: RestUtm?): Utm? =
            utm?.let {
                Utm(
                        it.campaign!!,
                        it.medium!!,
                        it.source!!
                )
            }

    /**
     * Areas are added by kind in a fixed order: aliases, cities, countries, provinces, then
     * suburbs. Each gets an empty name and the type code written beside it, and a null id in any
     * list throws.
     */
    private fun toSearchAreas(criteria: ListingCriteria): MutableList<SearchArea> {
        val searchAreas = mutableListOf<SearchArea>()

        criteria.aliasIds?.forEach { SearchArea(it!!.toInt(), "", 7).also(searchAreas::add) }
        criteria.cityIds?.forEach { SearchArea(it!!.toInt(), "", 3).also(searchAreas::add) }
        criteria.countryIds?.forEach { SearchArea(it!!.toInt(), "", 6).also(searchAreas::add) }
        criteria.provinceIds?.forEach { SearchArea(it!!.toInt(), "", 5).also(searchAreas::add) }
        criteria.suburbIds?.forEach { SearchArea(it!!.toInt(), "", 1).also(searchAreas::add) }

        return searchAreas
    }

    private fun toSearchCriteria(listingCriteria: ListingCriteria?): SearchCriteria? =
            listingCriteria?.let {
                // includeDevelopments must be non-null, otherwise this throws before any other
                // field is read.
                SearchCriteria(
                        // Searches that include developments use category 3
                        if (it.includeDevelopments!!) 3 else ListingModelMapper.toListingTypeId(it.listingType)
                ).apply {
                    searchAreas = toSearchAreas(it)
                    priceFrom = it.priceFrom
                    priceTo = it.priceTo
                    sizeFrom = it.sizeFrom
                    sizeTo = it.sizeTo
                    erfSizeFrom = it.erfSizeFrom
                    erfSizeTo = it.erfSizeTo
                    floorSizeFrom = it.floorSizeFrom
                    floorSizeTo = it.floorSizeTo
                    // Missing flags count as false.
                    hasPool = it.hasPool == true
                    hasGarden = it.hasGarden == true
                    isPetFriendly = it.isPetFriendly == true
                    hasFlatlet = it.hasFlatlet == true
                    isRetirement = it.isRetirement == true
                    repossessed = it.isRepossessed == true
                    onShow = it.isOnShow == true
                    onAuction = it.isOnAuction == true
                    isSecurityEstateOrCluster = it.isInSecurityEstate == true

                    // Bedrooms are set only when present and otherwise keep the SearchCriteria
                    // default, while bathrooms are copied even when null.
                    it.bedrooms?.also { bedrooms = it.toInt() }
                    bathrooms = it.bathrooms

                    if (it.propertyTypeIds != null) {
                        // Null ids are removed first, and ids that PropertyType.getFromId can't
                        // resolve are dropped.
                        propertyTypes = ListingModelMapper.toPropertyCategories(it.propertyTypeIds?.filterNotNull())?.mapNotNull { id -> PropertyType.getFromId(id) }
                    }

                    if (it.rentalTerms != null) {
                        val rentalTypes = mutableListOf<RentalTerm>()
                        // A null entry in rentalTerms throws.
                        it.rentalTerms!!.forEach { rentalType -> rentalTypes.add(ListingModelMapper.toRentalTerm(rentalType!!)) }
                        this@apply.rentalTypes = rentalTypes
                    }

                    // Order and parking spaces replace the defaults only when they are given.
                    if (it.order != null) orderType = ListingModelMapper.toOrderTypeId(it.order)

                    if (it.parkingSpaces != null) parkingSpaces = it.parkingSpaces

                    // Only the first agency id is used, and a null first entry throws; developer
                    // ids below follow the same rule.
                    if (it.agencyIds != null && it.agencyIds!!.size > 0) {
                        agencyId = it.agencyIds!![0]!!.toInt()
                    }

                    if (it.developerIds != null && it.developerIds!!.size > 0) {
                        developerId = it.developerIds!![0]!!.toInt()
                    }
                }
            }

    /**
     * Each optional part maps to null when absent, so a response can carry any mix of listing,
     * redirect and results.
     */
    fun toRouteInformation(response: RouteInformationResponse): RouteInformation =
            response.let {
                RouteInformation(
                        toListingResult(it.listing),
                        toRedirectToListing(it.redirectToListing),
                        toResults(it.results),
                        ListingModelMapper.toRouteDescriptorId(it.routeDescriptor),
                        ListingModelMapper.toListingCategoryId(it.listingCategory),
                        it.googleAnalytics?.let { GoogleAnalyticsMapper().toGoogleAnalytics(it) },
                        it.token,
                        it.agencyName,
                        it.developerName
                )
            }

    override fun apply(response: RouteInformationResponse) = toRouteInformation(response)
}
