package viewmodel

/**
 * The listing details screen's view model; one class, kept in app.listing2 (ListingFragment
 * already casts this fragment's view model to ListingDetailsViewModel2).
 */
typealias ListingViewModel = app.listing2.ListingDetailsViewModel2
