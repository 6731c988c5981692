package app.inject

import app.auth.AccountViewModel
import app.auth.SignInViewModel
import app.listing2.ListingSummaryViewModel
import app.map2.ListingInfoWindowViewModel
import app.search2.ListingDetailsTravelTimeViewModel
import app.search2.SavedSearchesViewModel
import app.search2.SearchAreaViewModel
import app.viewmodel2.FavouritesViewModel
import app.viewmodel2.FeedViewModel
import provider.ViewModelCreator
import ralrinia.ListingValleTiaViewModel
import ralrinia.ValleTiaViewModel
import viewmodel.AutoCompleteViewModel
import viewmodel.SearchViewModel
import javax.inject.Provider

/**
 * The view models the screens ask MapViewModelFactory for, each built with its default
 * repositories. A view model is added here when its class comes into the build.
 */
object ViewModelModule {

    fun creators(): Map<Class<*>, ViewModelCreator> = mapOf(
        AccountViewModel::class.java to Provider { AccountViewModel() },
        SignInViewModel::class.java to Provider { SignInViewModel() },
        ListingSummaryViewModel::class.java to Provider { ListingSummaryViewModel() },
        ListingInfoWindowViewModel::class.java to Provider { ListingInfoWindowViewModel() },
        ListingDetailsTravelTimeViewModel::class.java to Provider { ListingDetailsTravelTimeViewModel() },
        SavedSearchesViewModel::class.java to Provider { SavedSearchesViewModel() },
        SearchAreaViewModel::class.java to Provider { SearchAreaViewModel() },
        FavouritesViewModel::class.java to Provider { FavouritesViewModel() },
        FeedViewModel::class.java to Provider { FeedViewModel() },
        ListingValleTiaViewModel::class.java to Provider { ListingValleTiaViewModel() },
        ValleTiaViewModel::class.java to Provider { ValleTiaViewModel() },
        AutoCompleteViewModel::class.java to Provider { AutoCompleteViewModel() },
        SearchViewModel::class.java to Provider { SearchViewModel() }
    )
}
