/*
 * Sends search and listing tracking requests through SearchRepository. Each request is subscribed
 * on the IO dispatcher and its result is observed on the main dispatcher by a
 * ScreenEventSubscriber. The subscriber passes the screen name and analytics parameters to its
 * ErrorHandlingPresenter superclass, which decides what happens on success or failure. One lazily
 * created instance holds a ListingRepository and the dispatcher provider fetched once at
 * construction.
 */
package app.di

import app.lifecycle.ErrorHandlingPresenter
import app.scheduling.DispatcherProvider
import app.scheduling.SchedulerFactory
import app.search.ListingRepository
import app.search.SearchRepository

class ListingEventTracker private constructor() {
    private val searchRepository: SearchRepository = ListingRepository()
    private val schedulerProvider: DispatcherProvider? = SchedulerFactory.getProvider()

    /**
     * searchUrl and the dispatcher provider must be non-null, or the !! operators throw. The
     * subscriber gets no attributes and the screen "Unspecified".
     */
    fun sendSearchEvent(searchUrl: String?, listingTypeId: Int?, pageNumber: Int) {
        val repository = searchRepository.trackPageView(searchUrl!!, listingTypeId, pageNumber)
        val dispatchers = schedulerProvider
        repository
            .subscribeOn(dispatchers!!.ioDispatcher())
            .observeOn(dispatchers.mainDispatcher())
            .subscribe(ScreenEventSubscriber(screen = "Unspecified"))
    }

    fun sendListingEvent(listingTypeId: Int, listingNumber: String, searchUrl: String?, referenceNumberReversed: String?,
                         referenceNumberShort: String?, searchPageNumber: Int?, alternate: Boolean, listingIndexOnSearchPage: Int,
                         pageNumber: Int, googleAnalyticsParameters: Map<String, String>, screen: String) {
        // The alternate path asks for listing statistics and needs listingNumber to be numeric.
        // For example, "12345" works, while any non-digit text makes parseInt throw
        // NumberFormatException before any request is made.
        if (alternate) {
            val repository = searchRepository.getListingStatistics(
                Integer.parseInt(listingNumber),
                listingTypeId,
                pageNumber,
                searchPageNumber)
            val dispatchers = schedulerProvider
            repository
                .subscribeOn(dispatchers!!.ioDispatcher())
                .observeOn(dispatchers.mainDispatcher())
                .subscribe(ScreenEventSubscriber(googleAnalyticsParameters, screen))
        } else {
            // Null strings are sent as empty and a null searchPageNumber as 0. pageNumber is not
            // used on this path.
            val repository = searchRepository.logUserAction(listingNumber, listingTypeId, "", searchUrl.orEmpty(),
                referenceNumberReversed.orEmpty(), referenceNumberShort.orEmpty(), searchPageNumber ?: 0, listingIndexOnSearchPage)
            val dispatchers = schedulerProvider
            repository
                .subscribeOn(dispatchers!!.ioDispatcher())
                .observeOn(dispatchers.mainDispatcher())
                .subscribe(ScreenEventSubscriber(googleAnalyticsParameters, screen))
        }
    }

    /**
     * Carries no logic of its own; both arguments go straight to the superclass.
     */
    private class ScreenEventSubscriber(eventAttributes: Map<String, String>? = null,
                                        screen: String) : ErrorHandlingPresenter(params = eventAttributes,
                                                                                 screenName = screen)

    companion object {
        private val TAG = ListingEventTracker::class.java.simpleName
        private val instanceLazy = lazy { ListingEventTracker() }

        @get:Synchronized
        val instance: ListingEventTracker
            get() = instanceLazy.value
    }
}
