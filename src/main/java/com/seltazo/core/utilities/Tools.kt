package com.seltazo.core.utilities

import app.util.TextFormatter2
import com.seltazo.core.models.ListingResults

object Tools {

    /**
     * The native library must load before method01 can be called.
     */
    init {
        System.loadLibrary("native-lib")
    }

    external fun method01(value : ListingResults):String

    /**
     * The numbers of the listing that the results show above their list (the premium listing, with
     * the numbers of its grouped duplicates), joined by "|"; null when they show none.
     */
    fun getListingNumbers(value: ListingResults): String? {
        val premium = value.premiumListing ?: return null
        val numbers = listOf(premium.listingNumber) + premium.listingNumbers.orEmpty()
        return numbers.map { TextFormatter2.stripWebPrefix(it) }.distinct().joinToString("|")
    }

}
