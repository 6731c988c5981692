/*
 * Names each kind of route by a fixed string and converts both ways: toString gives the string,
 * and fromValue finds the constant that carries it.
 */
package com.seltazo.core.restservice.model.enums

/**
 * This enum defines the types of routes
 */
enum class RouteDescriptorEnum(val value: String) {
    ALIASCITYLISTINGRESULTS("AliasCityListingResults"),
    ALIASSUBURBLISTINGRESULTS("AliasSuburbListingResults"),
    PROVINCELISTINGRESULTS("ProvinceListingResults"),
    CITYLISTINGRESULTS("CityListingResults"),
    SUBURBLISTINGRESULTS("SuburbListingResults"),
    LISTING("Listing"),
    REDIRECTTOLISTING("RedirectToListing"),
    HOME("Home"),
    NOTSUPPORTED("NotSupported"),
    ALLSUBURBSINCITY("AllSuburbsInCity"),
    ALLCITIESINPROVINCE("AllCitiesInProvince"),
    /**
     * The string differs from the constant name, so fromValue("MultipleAreasSearch") returns this
     * constant while fromValue("MULTIPLEAREASINSEARCH") returns null.
     */
    MULTIPLEAREASINSEARCH("MultipleAreasSearch"),
    REDIRECTTODEVELOPMENT("RedirectToDevelopment"),
    MANAGEALERTS("ManageAlerts"),

    //Password reset related routes
    STARTRESETTINGPASSWORD("StartResettingPassword"),
    RESETPASSWORDWITHTOKEN("ResetPasswordWithToken"),

    //Property tools related calculator routes
    VALLETIA("ValleTia"),
    BONDCOSTCALCULATOR("BondCostsCalculator"),
    AFFORDABILITYCALCULATOR("AffordabilityCalculator"),
    ADDITIONALPAYMENTCALCULATOR("AdditionalPaymentCalculator"),
    LISTINGRESULTS("ListingResults"),
    AGENCYLISTINGS("AgencyListings"),
    DEVELOPERLISTINGS("DeveloperListings");

    /**
     * Returning value instead of the constant name makes string templates and concatenation
     * produce the route string, such as "BondCostsCalculator" for BONDCOSTCALCULATOR.
     */
    override fun toString(): String {
        return this.value
    }

    companion object {
        @JvmStatic
        fun fromValue(text: String): RouteDescriptorEnum? {
            // Scans the constants in declaration order and matches the exact, case-sensitive
            // string; an unknown string gives null rather than an exception, so callers must
            // handle null.
            return values().firstOrNull { it.value == text }
        }
    }
}
