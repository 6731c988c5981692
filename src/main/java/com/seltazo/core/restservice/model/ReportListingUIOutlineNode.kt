/*
 * Holds one node of a report-listing outline as a Gson-mapped, Java-serializable record: its node
 * type, a path of string segments, a title, reporter and reason types, text for a details field,
 * and Boolean flags for required inputs, confirmation email and desktop-only display. Every
 * property is nullable and defaults to null, so a JSON object missing a key leaves that property
 * null.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class ReportListingUIOutlineNode (

    @SerializedName(value = "nodeType")
    var nodeType:  ReportListingUIOutlineNodeType? = null,
    
    @SerializedName(value = "nodePath")
    var nodePath:  List<String>? = null,
    
    @SerializedName(value = "title")
    var title:  String? = null,
    
    @SerializedName(value = "reporterType")
    var reporterType:  ReportListingReporterType? = null,
    
    @SerializedName(value = "reasonType")
    var reasonType:  ReportListingReasonType? = null,
    
    @SerializedName(value = "issueTitle")
    var issueTitle:  String? = null,
    
    @SerializedName(value = "detailsHeading")
    var detailsHeading:  String? = null,
    
    @SerializedName(value = "detailsPlaceholder")
    var detailsPlaceholder:  String? = null,
    
    @SerializedName(value = "detailsAreRequired")
    var detailsAreRequired:  Boolean? = null,
    
    @SerializedName(value = "reporterNameIsRequired")
    var reporterNameIsRequired:  Boolean? = null,
    
    @SerializedName(value = "reporterEmailIsRequired")
    var reporterEmailIsRequired:  Boolean? = null,
    
    @SerializedName(value = "allowSendConfirmationEmail")
    var allowSendConfirmationEmail:  Boolean? = null,
    
    @SerializedName(value = "desktopOnly")
    var desktopOnly:  Boolean? = null
) : Serializable {
    companion object {
        /**
         * Java serialization checks this fixed value when reading, so changing it makes previously
         * stored instances fail to deserialize.
         */
        private const val serialVersionUID = 123L
    }
}
