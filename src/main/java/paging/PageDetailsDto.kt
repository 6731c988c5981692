/*
 * Describes the paging state that results screens, listing navigators and tiles pass between them:
 * the window of loaded results, the selected listing, and whether stepping to a neighbouring
 * listing is possible. Because it extends Parcelable, it can travel in an Intent or Bundle.
 */
package paging

import android.os.Parcelable

/**
 * The paging state that tiles, navigators and screens pass around; PageDetails implements it.
 */
interface PageDetailsDto : Parcelable {
    val startIndex: Int
    val totalResults: Int
    /**
     * This count is nullable, unlike the other counts, so a missing showcased-development total
     * can be told apart from zero.
     */
    val totalShowcasedDevelopments: Int?
    val lastListingIndex: Int
    val pageSize: Int
    val listingNumber: String?
    val promotedListingType: Int
    val firstListingNumber: String
    val lastListingNumber: String

    fun setListingNumber(listingNumber: String?)
    fun setListingNumber(promotedListingType: Int, listingNumber: String?)
    fun isPreviousListingButtonEnabled(): Boolean
    fun isNextListingButtonEnabled(): Boolean
    fun setIndexOfSelectedListing(listingIndex: Int)
    fun mustDoPageSearchForNext(): Boolean
    fun mustDoPageSearchForPrevious(): Boolean
    fun tryGetPreviousListingNumber(): String?
    fun tryGetNextListingNumber(): String?
    fun updatePageDetails(pageResults: SearchResultsPage?)
    fun hideNextPreviousListingButtons(): Boolean
    fun getTotalPages(): Int
    fun getCurrentPage(): Int
}
