package app.util

import com.seltazo.core.models.ListingResults
import com.seltazo.core.utilities.Tools

object ListingTextHelper {
    /**
     * Gets the first listing number from a ListingResults, or null when it has none.
     */
    fun getFirstListingNumber(listingResults: ListingResults): String? {
        // A result with no listing numbers gives null rather than an empty string.
        val rawText = Tools.getListingNumbers(listingResults) ?: return null
        // Text "12|34" gives "12"; text without a separator is returned whole.
        return rawText.split("|").first()
    }
}
