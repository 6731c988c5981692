/*
 * Extends the development search result with premium colour and text settings and a sponsored
 * flag, forwarding every shared field to DevelopmentSearchResult with null as the last argument.
 * Equality and hashCode depend only on developmentId, so two premium results for the same
 * development count as one whatever their other fields. Like message entries, they report false
 * from countsAsSlot.
 */
package com.seltazo.core.models.searchResults

import android.annotation.SuppressLint
import com.seltazo.core.models.Coordinates
import com.seltazo.core.models.DevelopmentUnit
import com.seltazo.core.models.Price

@SuppressLint("ParcelCreator")
class PremiumDevelopmentSearchResult(
        developmentId: Int,
        developmentName: String?,
        imageUrl: String?,
        numberOfApartments: Int,
        numberOfHouses: Int,
        numberOfPlots: Int,
        numberOfTownhouses: Int,
        priceFrom: Price?,
        priceTo: Price?,
        noTransferCost: Boolean?,
        subTypes: MutableList<Int>?,
        badges: MutableList<Int>?,
        suburbName: String?,
        coordinates: Coordinates?,
        developmentLogo: String?,
        developmentUnits: MutableList<DevelopmentUnit>?,
        totalListings: Int,
        developerBrandingLogoUrl: String?,
        developmentLogoUrl: String?,
        val premiumBackgroundColour: String,
        val premiumTextColour: String,
        val premiumText: String,
        var showSponsored: Boolean
) : DevelopmentSearchResult(developmentId, developmentName, imageUrl, numberOfApartments, numberOfHouses, numberOfPlots, numberOfTownhouses, priceFrom, priceTo, noTransferCost, subTypes, badges, suburbName, coordinates, developmentLogo, developmentUnits, totalListings, developerBrandingLogoUrl, developmentLogoUrl, null) {

    override fun equals(obj: Any?): Boolean {
        // The exact class check means a plain DevelopmentSearchResult with the same id never
        // equals a premium one.
        if (obj?.javaClass == PremiumDevelopmentSearchResult::class.java) {
            val otherDevelopmentSearchResult = obj as PremiumDevelopmentSearchResult
            return this.developmentId == otherDevelopmentSearchResult.developmentId
        }
        return false
    }

    override fun hashCode(): Int {
        return developmentId
    }

    override fun countsAsSlot(): Boolean {
        return false
    }
}
