/*
 * Bundles the parsed parts of an app route: nullable payloads for a listing, a redirect or a
 * results page, plus token, agency and developer names. routeDescriptor and listingCategory are
 * plain Ints limited by the nested IntDef annotations, which only lint checks, so at runtime any
 * Int is accepted. googleAnalyticsV4 meets the IGoogleAnalytics contract.
 */
package com.seltazo.core.models.routeInformation

import androidx.annotation.IntDef
import com.seltazo.core.models.analytics.GoogleAnalyticsV4
import com.seltazo.core.models.analytics.IGoogleAnalytics

/**
 * routeDescriptor is var and can change after construction, while listingCategory is fixed.
 */
class RouteInformation
(var listing: ListingResult?, var redirectToListing: RedirectToListing?, var results: Results?, @field:RouteDescriptor var routeDescriptor: Int, @field:ListingCategory val listingCategory: Int, override var googleAnalyticsV4: GoogleAnalyticsV4?, var token: String?, var agencyName: String?, var developerName: String?) : IGoogleAnalytics {

    // A RouteDescriptor constant must be listed here for lint to accept it. Values 0 to 22 are all
    // used, with ListingResults at 21 declared after DeveloperListings at 22.
    @IntDef(value = *intArrayOf(AliasCityListingResults, AliasSuburbListingResults, ProvinceListingResults, CityListingResults, SuburbListingResults, Listing, RedirectToListing, Home, NotSupported, AllSuburbsInCity, AllCitiesInProvince, MultipleAreasSearch, RedirectToDevelopment, ManageAlerts,
            StartResettingPassword, ResetPasswordWithToken, AgencyListings, ValleTia, BondCostsCalculator, AffordabilityCalculator, AdditionalPaymentCalculator, DeveloperListings, ListingResults))
    @Retention(AnnotationRetention.SOURCE)
    annotation class RouteDescriptor

    /**
     * Use this to define the listing category that we are currently showing on the listing page.
     */
    @IntDef(value = *intArrayOf(ListingCategoryListing, ListingCategoryNewDevelopment, ListingCategoryUndefined))
    @Retention(AnnotationRetention.SOURCE)
    annotation class ListingCategory

    // The two value sets overlap, for example AliasCityListingResults and ListingCategoryListing
    // are both 0, so only the annotations keep them apart.
    companion object {

        @RouteDescriptor
        const val AliasCityListingResults = 0

        @RouteDescriptor
        const val AliasSuburbListingResults = 1

        @RouteDescriptor
        const val ProvinceListingResults = 2

        @RouteDescriptor
        const val CityListingResults = 3

        @RouteDescriptor
        const val SuburbListingResults = 4

        @RouteDescriptor
        const val Listing = 5

        /**
         * Shares its name with the RedirectToListing data class; the IntDef above uses it as this
         * Int.
         */
        @RouteDescriptor
        const val RedirectToListing = 6

        @RouteDescriptor
        const val Home = 7

        @RouteDescriptor
        const val NotSupported = 8

        @RouteDescriptor
        const val AllSuburbsInCity = 9

        @RouteDescriptor
        const val AllCitiesInProvince = 10

        @RouteDescriptor
        const val MultipleAreasSearch = 11

        @RouteDescriptor
        const val RedirectToDevelopment = 12

        @RouteDescriptor
        const val ManageAlerts = 13

        @RouteDescriptor
        const val StartResettingPassword = 14

        @RouteDescriptor
        const val ResetPasswordWithToken = 15

        @RouteDescriptor
        const val AgencyListings = 16

        @RouteDescriptor
        const val ValleTia = 17

        @RouteDescriptor
        const val BondCostsCalculator = 18

        @RouteDescriptor
        const val AffordabilityCalculator = 19

        @RouteDescriptor
        const val AdditionalPaymentCalculator = 20

        @RouteDescriptor
        const val DeveloperListings = 22

        @RouteDescriptor
        const val ListingResults = 21

        /**
         * These ListingCategory values carry no annotation themselves but are listed in its
         * IntDef.
         */
        const val ListingCategoryListing = 0

        const val ListingCategoryNewDevelopment = 1

        const val ListingCategoryUndefined = 2
    }
}
