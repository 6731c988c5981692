package com.seltazo.core.models.listing

import android.os.Parcelable

/**
 * Declares Parcelable but writes nothing itself, so each concrete subclass must define the parcel
 * layout and CREATOR.
 */
abstract class BaseListingMessage(
    var isPrivateListing: Boolean = false,

    /**
     * Gets or sets the promoted listing type.
     */
    var promotedListingType: Int = 0,

    /**
     * Gets or sets the listing number.
     */
    var listingNumber: String? = null,

    /**
     * Gets or sets the name.
     */
    var name: String? = null,

    /**
     * Gets or sets the email address.
     */
    var emailAddress: String? = null,

    /**
     * Gets or sets the mobile number.
     */
    var mobileNumber: String? = null,

    /**
     * Gets or sets the message.
     */
    var message: String? = null
) : Parcelable {

    /**
     * Starts from all defaults and then sets only these two fields. The contact fields stay null
     * and isPrivateListing stays false.
     */
    protected constructor(listingNumber: String?, promotedListingType: Int) : this() {
        this.listingNumber = listingNumber
        this.promotedListingType = promotedListingType
    }
}
