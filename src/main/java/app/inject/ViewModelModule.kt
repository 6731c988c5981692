/*
 * Supplies the class-to-creator map that AppComponent hands to MapViewModelFactory. Each entry
 * pairs a view model's Class with a Provider lambda that calls its no-argument constructor.
 * Building the map therefore constructs no view model; an instance is made only when the factory
 * invokes that entry's Provider. Keys are Class objects, so classes sharing a simple name in
 * different packages stay distinct entries. The SearchViewModel types in app.search2, app.search3,
 * search and viewmodel are one example.
 */
package app.inject

import provider.ViewModelCreator
import javax.inject.Provider

/**
 * The view models the screens ask MapViewModelFactory for, each built with its default
 * repositories.
 */
object ViewModelModule {

    /**
     * Builds a new map on every call. AppComponent calls it only inside its lazy viewModelFactory,
     * so there it runs once per component. Every Provider returns a fresh instance each time it is
     * invoked. Keeping an instance is left to ViewModelProvider, which asks the factory only when
     * its store holds none for the class. With mapOf, a repeated key keeps only the last pair, so
     * a class added here twice ends up as one entry. app.search3.SearchViewModel is the class
     * SearchFilterFragment requests.
     */
    fun creators(): Map<Class<*>, ViewModelCreator> = mapOf(
        app.auth.AccountViewModel::class.java to Provider { app.auth.AccountViewModel() },
        app.auth.SignInViewModel::class.java to Provider { app.auth.SignInViewModel() },
        app.listing2.ListingDetailsViewModel::class.java to Provider { app.listing2.ListingDetailsViewModel() },
        app.listing2.ListingDetailsViewModel2::class.java to Provider { app.listing2.ListingDetailsViewModel2() },
        app.listing2.ListingSummaryViewModel::class.java to Provider { app.listing2.ListingSummaryViewModel() },
        app.map2.DevelopmentInfoWindowViewModel::class.java to Provider { app.map2.DevelopmentInfoWindowViewModel() },
        app.map2.ListingInfoWindowViewModel::class.java to Provider { app.map2.ListingInfoWindowViewModel() },
        app.map2.GroupListingInfoWindowViewModel::class.java to Provider { app.map2.GroupListingInfoWindowViewModel() },
        app.search2.EnquiredPropertiesViewModel::class.java to Provider { app.search2.EnquiredPropertiesViewModel() },
        app.search2.ListingDetailsTravelTimeViewModel::class.java to Provider { app.search2.ListingDetailsTravelTimeViewModel() },
        app.search2.MapSearchViewModel::class.java to Provider { app.search2.MapSearchViewModel() },
        app.search2.MapSearchViewModel3::class.java to Provider { app.search2.MapSearchViewModel3() },
        app.search2.PhoneMapViewModel::class.java to Provider { app.search2.PhoneMapViewModel() },
        app.search2.SavedPropertiesViewModel::class.java to Provider { app.search2.SavedPropertiesViewModel() },
        app.search2.SavedSearchesViewModel::class.java to Provider { app.search2.SavedSearchesViewModel() },
        app.search2.SearchAreaViewModel::class.java to Provider { app.search2.SearchAreaViewModel() },
        app.search2.SearchMapViewModel::class.java to Provider { app.search2.SearchMapViewModel() },
        app.search2.SearchResultsViewModel::class.java to Provider { app.search2.SearchResultsViewModel() },
        app.search2.SearchViewModel::class.java to Provider { app.search2.SearchViewModel() },
        app.search3.SearchViewModel::class.java to Provider { app.search3.SearchViewModel() },
        app.viewmodel.ContactUsViewModel::class.java to Provider { app.viewmodel.ContactUsViewModel() },
        app.viewmodel.DevelopmentViewModel::class.java to Provider { app.viewmodel.DevelopmentViewModel() },
        app.viewmodel.NotificationResultsViewModel::class.java to Provider { app.viewmodel.NotificationResultsViewModel() },
        app.viewmodel.SearchResultsViewModel::class.java to Provider { app.viewmodel.SearchResultsViewModel() },
        app.viewmodel.SettingsViewModel::class.java to Provider { app.viewmodel.SettingsViewModel() },
        app.viewmodel2.EnquiredPropertiesViewModel::class.java to Provider { app.viewmodel2.EnquiredPropertiesViewModel() },
        app.viewmodel2.FavouritesViewModel::class.java to Provider { app.viewmodel2.FavouritesViewModel() },
        app.viewmodel2.FeedViewModel::class.java to Provider { app.viewmodel2.FeedViewModel() },
        app.viewmodel2.SavedSearchesViewModel::class.java to Provider { app.viewmodel2.SavedSearchesViewModel() },
        factory.AgencyViewModel::class.java to Provider { factory.AgencyViewModel() },
        ralrinia.ListingValleTiaViewModel::class.java to Provider { ralrinia.ListingValleTiaViewModel() },
        ralrinia.ValleTiaViewModel::class.java to Provider { ralrinia.ValleTiaViewModel() },
        search.SearchViewModel::class.java to Provider { search.SearchViewModel() },
        viewmodel.AutoCompleteViewModel::class.java to Provider { viewmodel.AutoCompleteViewModel() },
        viewmodel.LauncherViewModel::class.java to Provider { viewmodel.LauncherViewModel() },
        viewmodel.SearchViewModel::class.java to Provider { viewmodel.SearchViewModel() }
    )
}
