/*
 * Pairs a numeric id with a PremiumListingType. Both may be null, and Gson uses the property names
 * as JSON fields.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Identifies a premium listing by id and type.
 *
 */

data class PremiumListingId(@SerializedName("id")
var id: Long? = null,
@SerializedName("premiumListingType")
var premiumListingType: PremiumListingType? = null
): Serializable {

    companion object {
        private const val serialVersionUID: Long = 123
    }
}
