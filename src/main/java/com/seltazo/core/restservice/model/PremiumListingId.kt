package com.seltazo.core.restservice.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * Identifies a premium listing by id and type.
 *
 */

data class PremiumListingId(@c_2("id")
var id: Long? = null,
@c_2("premiumListingType")
var premiumListingType: PremiumListingType? = null
): Serializable {

    /**
     * Both fields default to null, so an empty PremiumListingId() is allowed.
     */
    companion object {
        private const val serialVersionUID: Long = 123
    }
}
