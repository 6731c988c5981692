/*
 * Parcelable report against one listing, where the listing number must be passed (it may still be
 * null) and the reporter's comment, email, name and type default to null.
 */
package com.seltazo.core.models.listing

import android.annotation.SuppressLint
import android.os.Parcelable
import com.seltazo.core.restservice.model.enums.ReporterTypeEnum
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
class ReportListing(
    var comment: String? = null,
    var emailAddress: String? = null,
    var listingNumber: String?,
    var name: String? = null,
    var reporterType: ReporterTypeEnum? = null
) : Parcelable {

    // Not part of the parcel; always starts as "Other" after unparcelling
    @ReportListingReasonType
    var reportListingReason: Int = ReportListingReasonType.Other

    /**
     * Fills only the listing number and leaves every other field null.
     */
    constructor(listingNumber: String?) : this(null, null, listingNumber, null)
}
