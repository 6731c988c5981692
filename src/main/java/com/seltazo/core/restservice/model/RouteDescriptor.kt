/*
 * Lists the route kinds as string-backed constants, which Gson reads and writes by their annotated
 * names, while decode and encode convert from loose input and back to the value string. Both
 * directions go through toString, which returns value, so decode(encode(x)) gives back x for every
 * constant.
 */
package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName

/**
 * Each value string equals its constant name and its SerializedName. Renaming a constant must keep the
 * value string, or the wire form changes.
 */
enum class RouteDescriptor (val value: String) {
    
    @SerializedName("ListingResults")
    ListingResults("ListingResults"),
    @SerializedName("Listing")
    Listing("Listing"),
    @SerializedName("RedirectToListing")
    RedirectToListing("RedirectToListing"),
    @SerializedName("Home")
    Home("Home"),
    @SerializedName("NotSupported")
    NotSupported("NotSupported"),
    @SerializedName("AllSuburbsInCity")
    AllSuburbsInCity("AllSuburbsInCity"),
    @SerializedName("AllCitiesInProvince")
    AllCitiesInProvince("AllCitiesInProvince"),
    @SerializedName("RedirectToDevelopment")
    RedirectToDevelopment("RedirectToDevelopment"),
    @SerializedName("ManageAlerts")
    ManageAlerts("ManageAlerts"),
    @SerializedName("Login")
    Login("Login"),
    @SerializedName("SignUp")
    SignUp("SignUp"),
    @SerializedName("StartResettingPassword")
    StartResettingPassword("StartResettingPassword"),
    @SerializedName("ResetPasswordWithToken")
    ResetPasswordWithToken("ResetPasswordWithToken"),
    @SerializedName("ActivateAccount")
    ActivateAccount("ActivateAccount"),
    @SerializedName("AgencyListings")
    AgencyListings("AgencyListings"),
    @SerializedName("ValleTia")
    ValleTia("ValleTia"),
    @SerializedName("BondCostsCalculator")
    BondCostsCalculator("BondCostsCalculator"),
    @SerializedName("AffordabilityCalculator")
    AffordabilityCalculator("AffordabilityCalculator"),
    @SerializedName("AdditionalPaymentCalculator")
    AdditionalPaymentCalculator("AdditionalPaymentCalculator"),
    @SerializedName("DeveloperListings")
    DeveloperListings("DeveloperListings")
    ;
    
    companion object {
        // Matches an entry by identity or by its case-insensitive string form.
        fun decode(data: Any?): RouteDescriptor? {
            // Null input returns null before toString is ever called.
            if (data == null) return null
            // Kotlin's lowercase uses the root locale, so matching does not shift with the device
            // language.
            val loweredData = data.toString().lowercase()
            // Scans constants in declaration order: decode("home") and decode("HOME") both give
            // Home, decode(RouteDescriptor.Login) matches by identity, and decode("Unknown") gives
            // null.
            return values().firstOrNull { value ->
                value == data || value.toString().lowercase() == loweredData
            }
        }

        /**
         * Only an actual RouteDescriptor is encoded, so a plain string such as "Home" returns
         * null.
         */
        fun encode(value: Any?): String? = if (value is RouteDescriptor) value.toString() else null
    }
    
    override fun toString() = value
}
