package com.seltazo.core.models

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import app.collections.HashStorage
import com.seltazo.core.models.searchResults.BaseSearchResult
import com.seltazo.core.models.searchResults.DevelopmentSearchResult
import com.seltazo.core.models.searchResults.ListingSearchResult
import com.seltazo.core.models.searchResults.PremiumListingSearchResult
import kotlin.math.ceil
import paging.PageDetailsDto
import paging.SearchResultsPage

/**
 * Paging state for stepping through search results. The current listing number and promoted type
 * are held in the companion, so all instances share them and they are not written to the parcel.
 */
@SuppressLint("ParcelCreator")
class PageDetails(
    var listingNumbers: MutableList<String> = mutableListOf(),
    override var startIndex: Int = 0,
    override var totalResults: Int = 0,
    override var totalShowcasedDevelopments: Int? = null,
    var premiumInsertCountChange: Boolean = false,
    override var lastListingIndex: Int = 0,
    override val pageSize: Int = PAGE_SIZE
) : PageDetailsDto {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in the same order Creator reads them back, so any change must be made in
     * both places.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(listingNumbers)
        dest.writeInt(startIndex)
        dest.writeInt(totalResults)
        // A flag marks whether the nullable count follows.
        val showcasedDevelopments = totalShowcasedDevelopments
        if (showcasedDevelopments == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(showcasedDevelopments)
        }
        // The boolean is stored as 1 or 0; Creator treats any non-zero value as true.
        dest.writeInt((if (premiumInsertCountChange) 1 else 0))
        dest.writeInt(lastListingIndex)
        dest.writeInt(pageSize)
    }

    /***
     * Compiles a list of listing numbers returned from the page search result and handles premium listings.
     *
     * @param listings The list of listings returned from the page search.
     * @param premiumListing A premium [ListingSearchResult].
     */
    private fun setListingNumbers(
        listings: List<BaseSearchResult>?,
        premiumListing: PremiumListingSearchResult?
    ) {

        // The premium listing goes first, then ordinary listings and developments (by
        // developmentId). Other result types are skipped.
        var listingNumbersTemp = mutableListOf<String>()

        if (premiumListing != null) {
            listingNumbersTemp.add(premiumListing.listingNumber)
        }

        listings?.let {
            for (curSearchResult in it) {
                when (curSearchResult) {
                    is ListingSearchResult -> listingNumbersTemp.add(curSearchResult.listingNumber)
                    is DevelopmentSearchResult -> listingNumbersTemp.add(curSearchResult.developmentId.toString())
                }
            }
        }

        premiumInsertCountChange = false
        // If the premium number also appears later in the page, that later copy is removed so it
        // is kept once, at index 0. Otherwise the list holds one more entry than the page
        // returned, and premiumInsertCountChange records that.
        if (listingNumbersTemp.size > 0 && premiumListing != null) {
            val premiumListingIndex = (1 until listingNumbersTemp.size)
                .firstOrNull { listingNumbersTemp[it] == listingNumbersTemp[0] }
            premiumListingIndex?.let {
                premiumInsertCountChange = false
                listingNumbersTemp.removeAt(premiumListingIndex)
            } ?: run {
                premiumInsertCountChange = true
            }
        }

        listingNumbers = listingNumbersTemp
    }

    override val listingNumber: String?
        get() = mListingNumber

    override val promotedListingType: Int
        get() = Companion.promotedListingType

    override fun setListingNumber(listingNumber: String?) {
        setListingNumber(0, listingNumber)
    }

    override fun setListingNumber(promotedListingType: Int, listingNumber: String?) {
        // This writes to companion state, so it changes the current listing for every instance.
        mListingNumber = listingNumber;
        Companion.promotedListingType = promotedListingType
    }

    override fun isPreviousListingButtonEnabled(): Boolean {
        // indexOf gives -1 for an unknown number; the contains check keeps that case disabled.
        return startIndex + listingNumbers.indexOf(listingNumber) > 0
                && listingNumbers.contains(listingNumber)
    }

    override val firstListingNumber: String
        get() = if (listingNumbers.size > 0) listingNumbers[0] else ""

    /**
     * Throws on an empty list, unlike firstListingNumber, which returns "".
     */
    override val lastListingNumber: String
        get() = listingNumbers[listingNumbers.size - 1]

    override fun setIndexOfSelectedListing(listingIndex: Int) {
        lastListingIndex = listingIndex
    }

    /***
     * Calculates if the next button to cycle the listing search results must be enabled.
     */
    override fun isNextListingButtonEnabled(): Boolean {
        // An inserted premium entry shifts indexes up by one, so the +1 is dropped. Example: start
        // 0, 21 entries, current at index 20, 20 results gives 20 < 20, which is false.
        val nextIndex = if (premiumInsertCountChange) {
            startIndex + listingNumbers.indexOf(listingNumber)
        } else {
            startIndex + listingNumbers.indexOf(listingNumber) + 1
        }

        return nextIndex < totalResults && listingNumbers.contains(listingNumber)
    }

    /**
     * The total falls back to the number of stored entries when no count is given.
     */
    fun setResults(listings: HashStorage, totalListings: Int? = null) =
        with(listings) {
            val numbers = mutableListOf<String>()
            numbers.addAll(filterIsInstance<String>())
            listingNumbers = numbers
            totalResults = totalListings ?: this.size
        }

    /***
     * Compares the current listing number to the list of listings returned from the last search expanded search to determine if
     * another page search must be done when navigating to the next listing.
     *
     * @return True if the next page search must be done.
     */
    override fun mustDoPageSearchForNext(): Boolean =
        listingNumbers.size >= pageSize
                && listingNumbers[listingNumbers.size - 1] == listingNumber
                && increaseStartIndex()

    /***
     *  Compares the current listing number to the list of listings returned from the last expanded search to determine if
     *  a page search must be done when navigating to the previous listing.
     *
     *  @return True if the previous page search must be done.
     */
    override fun mustDoPageSearchForPrevious() =
        firstListingNumber == listingNumber && decreaseStartIndex()

    /**
     * Calculates which listing must be reformed when tapping the previous button in the listing details.
     */
    override fun tryGetPreviousListingNumber(): String? {
        // At the first entry it stays put rather than wrapping. An unknown current listing returns
        // null and leaves it unchanged.
        val currentIndex = listingNumbers.indexOf(listingNumber)
        mListingNumber = if (currentIndex != -1) {
            var newIndex = currentIndex
            if (newIndex > 0) newIndex--
            listingNumbers[newIndex]
        } else return null
        return listingNumber
    }

    /**
     * Calculates which listing must be reformed when tapping the next button in the listing details.
     */
    override fun tryGetNextListingNumber(): String? {
        val currentIndex = listingNumbers.indexOf(listingNumber)
        mListingNumber = if (currentIndex != -1) {
            var newIndex = currentIndex
            // At the last entry it stays put rather than wrapping.
            if (newIndex < listingNumbers.size - 1) newIndex++
            listingNumbers[newIndex]
        } else return null
        return listingNumber
    }

    /***
     * Clones the start index, total results and listing number state to allow for navigation through
     * search result cycle when an item is selected.
     */
    override fun updatePageDetails(pageResults: SearchResultsPage?) {
        // A null page resets both counters to 0 and leaves an empty list.
        startIndex = pageResults?.startIndex ?: 0
        totalResults = pageResults?.totalResults ?: 0
        setListingNumbers(pageResults?.searchResults, pageResults?.premiumListing)
    }

    fun resetPagerOnRemoveFavourite(lastPage: Int) {
        totalResults = lastPage
    }

    fun resetPager() {
        startIndex = 0
        totalResults = 0
    }

    override fun hideNextPreviousListingButtons(): Boolean {
        return totalResults == 1 || !listingNumbers.contains(listingNumber)
    }

    /**
     * Example: 41 results at 20 per page gives ceil(2.05) = 3.
     */
    override fun getTotalPages(): Int
        = ceil(totalResults.toDouble() / pageSize).toInt()

    /**
     * Example: startIndex 40 at 20 per page gives page 3.
     */
    override fun getCurrentPage(): Int =
        (startIndex / pageSize) + 1

    /***
     * Increases the start index by page size.  If the new start index exceeds total results then no
     * increase is done.
     */
    fun increaseStartIndex(): Boolean {
        // Example: start 20, total 45 moves to 40; from 40, 60 > 45, so it stays.
        if (pageSize + startIndex <= totalResults) {
            startIndex += pageSize
            return true
        }
        return false
    }

    /***
     * Decreases the start index by page size.  If the start index is not positive no decrease is done.
     */
    fun decreaseStartIndex(): Boolean {
        if (startIndex > 0) {
            startIndex -= pageSize
            return true
        }
        return false
    }

    class Creator : Parcelable.Creator<PageDetails> {
        override fun createFromParcel(src: Parcel): PageDetails {
            return PageDetails(
                src.createStringArrayList() as MutableList<String>,
                src.readInt(),
                src.readInt(),
                (if (src.readInt() == 0) null else src.readInt()),
                (src.readInt() != 0),
                src.readInt(),
                src.readInt()
            )
        }

        override fun newArray(size: Int): Array<PageDetails?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        /**
         * Shared by all instances; clearListingNumber resets it.
         */
        private var mListingNumber: String? = null
        var promotedListingType = 0
            private set

        const val ARG = "PageDetails"
        const val PAGE_SIZE = 20

        @JvmField
        val CREATOR: Parcelable.Creator<PageDetails> = PageDetails.Creator()

        @JvmStatic
        fun clearListingNumber() {
            mListingNumber = null
            promotedListingType = 0
        }

    }
}
