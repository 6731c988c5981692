package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Every field defaults to null, so a key missing from the JSON stays null. The Boolean? flags
 * therefore have three states, and null must not be read as false.
 */
data class ReportListingUIOutlineNode (

    @JsonField(value = "nodeType")
    var nodeType:  ReportListingUIOutlineNodeType? = null,
    
    @JsonField(value = "nodePath")
    var nodePath:  List<String>? = null,
    
    @JsonField(value = "title")
    var title:  String? = null,
    
    @JsonField(value = "reporterType")
    var reporterType:  ReportListingReporterType? = null,
    
    @JsonField(value = "reasonType")
    var reasonType:  ReportListingReasonType? = null,
    
    @JsonField(value = "issueTitle")
    var issueTitle:  String? = null,
    
    @JsonField(value = "detailsHeading")
    var detailsHeading:  String? = null,
    
    @JsonField(value = "detailsPlaceholder")
    var detailsPlaceholder:  String? = null,
    
    @JsonField(value = "detailsAreRequired")
    var detailsAreRequired:  Boolean? = null,
    
    @JsonField(value = "reporterNameIsRequired")
    var reporterNameIsRequired:  Boolean? = null,
    
    @JsonField(value = "reporterEmailIsRequired")
    var reporterEmailIsRequired:  Boolean? = null,
    
    @JsonField(value = "allowSendConfirmationEmail")
    var allowSendConfirmationEmail:  Boolean? = null,
    
    @JsonField(value = "desktopOnly")
    var desktopOnly:  Boolean? = null
) : Serializable {
    companion object {
        /**
         * Changing this constant makes previously serialized instances fail to deserialize with
         * InvalidClassException.
         */
        private const val serialVersionUID = 123L
    }
}
