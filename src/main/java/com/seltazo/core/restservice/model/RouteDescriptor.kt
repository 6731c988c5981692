package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Each value string equals its constant name and its JsonField. Renaming a constant must keep the
 * value string, or the wire form changes.
 */
enum class RouteDescriptor (val value: String) {
    
    @JsonField("ListingResults")
    ListingResults("ListingResults"),
    @JsonField("Listing")
    Listing("Listing"),
    @JsonField("RedirectToListing")
    RedirectToListing("RedirectToListing"),
    @JsonField("Home")
    Home("Home"),
    @JsonField("NotSupported")
    NotSupported("NotSupported"),
    @JsonField("AllSuburbsInCity")
    AllSuburbsInCity("AllSuburbsInCity"),
    @JsonField("AllCitiesInProvince")
    AllCitiesInProvince("AllCitiesInProvince"),
    @JsonField("RedirectToDevelopment")
    RedirectToDevelopment("RedirectToDevelopment"),
    @JsonField("ManageAlerts")
    ManageAlerts("ManageAlerts"),
    @JsonField("Login")
    Login("Login"),
    @JsonField("SignUp")
    SignUp("SignUp"),
    @JsonField("StartResettingPassword")
    StartResettingPassword("StartResettingPassword"),
    @JsonField("ResetPasswordWithToken")
    ResetPasswordWithToken("ResetPasswordWithToken"),
    @JsonField("ActivateAccount")
    ActivateAccount("ActivateAccount"),
    @JsonField("AgencyListings")
    AgencyListings("AgencyListings"),
    @JsonField("ValleTia")
    ValleTia("ValleTia"),
    @JsonField("BondCostsCalculator")
    BondCostsCalculator("BondCostsCalculator"),
    @JsonField("AffordabilityCalculator")
    AffordabilityCalculator("AffordabilityCalculator"),
    @JsonField("AdditionalPaymentCalculator")
    AdditionalPaymentCalculator("AdditionalPaymentCalculator"),
    @JsonField("DeveloperListings")
    DeveloperListings("DeveloperListings")
    ;
    
    companion object {
        // Matches an entry by identity or by its case-insensitive string form.
        fun decode(data: Any?): RouteDescriptor? {
            if (data == null) return null
            // Matching is case-insensitive and the first match wins. An unrecognised route returns
            // null, not NotSupported.
            val loweredData = data.toString().lowercase()
            return values().firstOrNull { value ->
                value == data || value.toString().lowercase() == loweredData
            }
        }

        /**
         * Returns null for anything but a RouteDescriptor, including a plain string that equals a
         * value.
         */
        fun encode(value: Any?): String? = if (value is RouteDescriptor) value.toString() else null
    }
    
    /**
     * decode compares against this string, so it must keep returning value.
     */
    override fun toString() = value
}
