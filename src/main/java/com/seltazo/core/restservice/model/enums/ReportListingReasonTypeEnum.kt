/*
 * Report reason codes, each printed through toString as its text value; no fromValue lookup is
 * declared here.
 */
package com.seltazo.core.restservice.model.enums

enum class ReportListingReasonTypeEnum(val value: String) {
    NORESPONSEFROMAGENT("NoResponseFromAgent"),
    DUPLICATELISTING("DuplicateListing"),
    GROUPINGISSUE("GroupingIssue"),
    INCORRECTMEDIA("IncorrectMedia"),
    INCORRECTPHOTOGRAPHS("IncorrectPhotographs"),
    INCORRECTPRICE("IncorrectPrice"),
    /**
     * PROPERTYDETAILSINCORRECT and INCORRECTPROPERTYDETAILS are distinct constants with distinct
     * text, so they never compare equal.
     */
    PROPERTYDETAILSINCORRECT("PropertyDetailsIncorrect"),
    INCORRECTPROPERTYDETAILS("IncorrectPropertyDetails"),
    INCORRECTINFORMATIONOTHER("IncorrectInformationOther"),
    PROPERTYNOLONGERAVAILABLE("PropertyNoLongerAvailable"),
    STREETADDRESSINCORRECT("StreetAddressIncorrect");

    override fun toString(): String {
        return this.value
    }


}
