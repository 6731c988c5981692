/*
 * Keeps a lazily created, single in-memory set of listing numbers, loaded once from the
 * repository's search history. Each add converts the number to a String if needed. When the set
 * accepts it, the number is passed to generalRepository.removeListing. containsAnyListingNumber
 * answers only from the in-memory set.
 */
package app.core

import app.collections.HashStorage
import app.search.GeneralRepository
import app.search.SearchService

class SeenListingsCache private constructor() {
    private var storage: HashStorage? = null
    private val generalRepository: GeneralRepository = SearchService()

    init {
        initStorage()
    }

    private fun initStorage() {
        storage = HashStorage(generalRepository.getSearchHistory())
    }

    private fun persist(listingNumber: String) {
        generalRepository.removeListing(listingNumber)
    }

    fun addListingNumber(listingNumber: Int) {
        val strNumber = listingNumber.toString()

        // The repository is only called when add returns true. If storage were null, the
        // comparison would be false and nothing would happen.
        if (storage?.add(strNumber) == true) {
            persist(strNumber)
        }
    }

    fun addListingNumber(listingNumber: String?) {
        // A null number is ignored.
        if (listingNumber != null) {
            if (storage?.add(listingNumber) == true) {
                persist(listingNumber)
            }
        }
    }

    fun addListingNumbers(listingNumbers: ArrayList<String>?) {
        if (listingNumbers != null && !listingNumbers.isEmpty()) {
            listingNumbers
                .forEach { addListingNumber(it) }
        }
    }

    fun containsAnyListingNumber(listingNumbers: ArrayList<String>): Boolean {
        // Stops at the first match. A null storage counts as no match, so the result is then
        // false.
        return listingNumbers.any { storage?.contains(it) == true }
    }

    companion object {
        @get:Synchronized
        val instance by lazy {
            createInstance()
        }


        private fun createInstance(): SeenListingsCache {
            return SeenListingsCache()
        }
    }
}
