/*
 * Wires injection by hand. inject(app) registers one shared injector factory under every name in
 * INJECTED_SCREENS, wraps that map in a DispatchingAndroidInjector and stores it on the App
 * through InjectorBinder. Each later injection creates a ScreenInjector. It finds a public
 * setViewModelProviderFactory method on the screen by reflection and passes it the one
 * MapViewModelFactory this component builds lazily. Instances come from ViewInjectors.Builder,
 * which requires the application to be set before build.
 */
package app.inject

import app.resources.InjectorBinder
import app.viewmodel3.MapViewModelFactory
import com.seltazo.App
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import javax.inject.Provider

/**
 * The app's dependency graph, written by hand (there is no annotation processor). inject(app) stores
 * on the App the DispatchingAndroidInjector that AndroidInjection.inject (activities) and
 * AndroidSupportInjection.inject (fragments) reach through App.androidInjector(). Its injector for a
 * screen hands that screen the shared MapViewModelFactory through viewModelProviderFactory, the only
 * member the screens leave to injection; a screen without that member gets nothing.
 */
class AppComponent(private val application: App) {

    /**
     * Created on first access under Kotlin's default synchronized lazy, so every screen injected
     * afterwards receives this same factory instance, built from the creator map that
     * ViewModelModule returns.
     */
    val viewModelFactory: MapViewModelFactory by lazy { MapViewModelFactory(ViewModelModule.creators()) }

    fun inject(app: App) {
        // Keyed by fully qualified class name. The class-keyed map passed beside it is empty, so
        // these names are the only bindings the dispatcher has.
        val factories = HashMap<String, Provider<AndroidInjector.Factory<*>>>()
        // One provider serves every name. Each create call returns a new ScreenInjector, which
        // keeps no state of its own and reads viewModelFactory from this component.
        val factory = Provider<AndroidInjector.Factory<*>> { AndroidInjector.Factory<Any> { ScreenInjector() } }
        // A name listed twice just overwrites its entry with the same provider.
        for (name in INJECTED_SCREENS) {
            factories[name] = factory
        }
        InjectorBinder.setActivityInjector(app, DispatchingAndroidInjector_Factory.newInstance<Any>(emptyMap(), factories))
    }

    private inner class ScreenInjector : AndroidInjector<Any> {
        override fun inject(instance: Any) {
            // Class.methods lists public methods, including inherited ones, so a setter declared
            // on a base screen class is found. The parameter check accepts a parameter typed as
            // MapViewModelFactory or as any supertype of it.
            val setter = instance.javaClass.methods.firstOrNull {
                it.name == "setViewModelProviderFactory" && it.parameterTypes.size == 1 &&
                        it.parameterTypes[0].isInstance(viewModelFactory)
            }
            // When no such setter exists, nothing happens and the screen gets no factory. An
            // exception thrown inside the setter reaches the caller wrapped by reflection as an
            // InvocationTargetException.
            setter?.invoke(instance, viewModelFactory)
        }
    }

    /**
     * Each entry must equal the screen's Class.getName exactly, since the dispatcher compares
     * names. A nested class would need its binary name with the dollar sign.
     */
    companion object {
        /**
         * Every concrete screen that calls AndroidInjection.inject or AndroidSupportInjection.inject:
         * the injector dispatches on the exact class name, and an unbound class throws.
         */
        private val INJECTED_SCREENS = listOf(
            "app.map.BuySearchFragment",
            "app.map.FixedSpanCount",
            "app.map.MapSearchResultFragment",
            "app.map.ResultsSearchFragment",
            "com.seltazo.view.impl.AgencyFragment",
            "com.seltazo.view.impl.AlertsContainerFragment",
            "com.seltazo.view.impl.AuthenticationActivity",
            "com.seltazo.view.impl.AutoCompleteFragment",
            "com.seltazo.view.impl.BrowseActivity",
            "com.seltazo.view.impl.DevelopmentFragment",
            "com.seltazo.view.impl.DevelopmentInfoWindowFragment",
            "com.seltazo.view.impl.GroupListingInfoFragment",
            "com.seltazo.view.impl.LauncherActivityPhone",
            "com.seltazo.view.impl.LauncherActivityTab",
            "com.seltazo.view.impl.ListingContainerFragment",
            "com.seltazo.view.impl.ListingFragment",
            "com.seltazo.view.impl.ListingFragment2",
            "com.seltazo.view.impl.ListingInfoWindowFragment",
            "com.seltazo.view.impl.ListingNotAvailableFragment",
            "com.seltazo.view.impl.LocationActivity",
            "com.seltazo.view.impl.PhoneAlertsFragment",
            "com.seltazo.view.impl.PhoneAreaSearchActivity",
            "com.seltazo.view.impl.PhoneMapActivity",
            "com.seltazo.view.impl.PhoneMappedResultsActivity",
            "com.seltazo.view.impl.PhoneSearchActivity",
            "com.seltazo.view.impl.ProfileActivity",
            "com.seltazo.view.impl.SearchResultsFragment",
            "com.seltazo.view.impl.SettingsActivity",
            "com.seltazo.view.impl.TabAreaSearchActivity",
            "com.seltazo.view.impl.TabAreaSearchDialogActivity",
            "com.seltazo.view.impl.TabAuthenticationActivity",
            "com.seltazo.view.impl.TabProfileActivity",
            "com.seltazo.view.impl.TabValleTiaActivity",
            "com.seltazo.view.impl.ValleTiaActivity",
            "com.seltazo.view.impl.ValleTiaFragment",
            "com.seltazo.view.impl.map.ListingsMapFragment",
            "com.seltazo.view.impl.map.MapAreaSearchFragment",
            "com.seltazo.view.impl.map.MapSearchFragment",
            "com.seltazo.view.impl.map.MappedResultsFragment",
            "com.seltazo.view.impl.map.PagedListingsMapFragment",
            "com.seltazo.view.impl.result.ContactUsFragment",
            "com.seltazo.view.impl.savedScreen.EnquiredPropertiesFragment",
            "com.seltazo.view.impl.savedScreen.SavedPropertiesFragment",
            "com.seltazo.view.impl.savedScreen.SavedSearchesFragment",
            "com.seltazo.view.impl.savedScreen.TabSavedActivity",
            "valletia.ValleTiaFragment2",
            "valletia.ValleTiaFragment3",
            "valletia.ValleTiaFragment4",
            "valletia.ValleTiaFragment"
        )
    }
}
