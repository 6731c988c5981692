/*
 * Shows one listing in a side panel, or an empty state when there is none. The shown listing
 * number lives in a companion field and is copied into and restored from the saved-instance
 * bundle. onCreate restores that number and picks which panel to show. Listing-position events
 * open a listing through showListing, while a logout event or loaded notifications with no entries
 * switch back to the empty state. The user id is reread from the session store on every create and
 * resume and passed into each listing fragment it builds.
 */
package com.seltazo.view.impl

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.seltazo.core.models.PageDetails
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.development.Development
import com.seltazo.core.models.listing.Listing
import com.seltazo.core.models.listing.ListingNotAvailable
import app.credentials.CredentialsManager
import app.ui.binding.MainAppBarBinding
import app.search4.AccountLoggedOutEvent
import app.search4.ListingRef
import app.search4.ListingSearchPosition
import events.NotificationsLoadedEvent
import listeners.ListingActionListener
import app.util.Navigator
import app.util.ProviderRegistry
import app.resources.ViewIds
import app.core.AppSessionObserver
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import util.Debouncer

@SuppressLint("NonConstantResourceId")
class TabAlertsActivity constructor() : BaseActivity<MainAppBarBinding>(),
    PhoneAlertsFragment.MapFragmentListener,
    ListingContainerFragment.ListingContainerListener,
    ListingActionListener {

    private var debouncer: Debouncer? = null
    private var userId = 0
    private var credentialsManager: CredentialsManager? = null

    private var startOnAlert = false

    companion object {
        /**
         * Static, so the value outlives this activity instance and is shared by every instance;
         * only showListing sets it, and only the logout handler clears it.
         */
        @get:JvmStatic
        var listingNumber: String? = null
            private set
    }

    fun hasBottomNavigation(): Boolean = false

    override val navigationItemIndex: Int
        get() = 4

    val isSearchEnabled: Boolean
        get() = false

    override fun hasResults(): Boolean {
        return false
    }

    fun refreshUserId() {
        credentialsManager = AppSessionObserver.instance.sessionStore
        // A logged-out session yields user id 0; a logged-in session with null credentials throws
        // here.
        userId = if (credentialsManager!!.isLoggedIn()) {
            val credentials = credentialsManager!!.getCredentials()
            credentials!!.userId
        } else {
            0
        }
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): MainAppBarBinding = MainAppBarBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        debouncer = Debouncer()
        val toolbar = findViewById<View>(ViewIds.min_app_toolbar) as Toolbar
        setSupportActionBar(toolbar)
        refreshUserId()
        // The bundle value replaces the static field only when the key is present; otherwise any
        // number left by an earlier instance is still used below.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("LISTING_NUMBER")) {
                TabAlertsActivity.listingNumber = savedInstanceState.getString("LISTING_NUMBER")
            }
        }
        if (TabAlertsActivity.listingNumber != null) {
            showListing(TabAlertsActivity.listingNumber!!, createSearchCriteria())
        } else {
            showEmptyState()
        }

        // Read after the first screen is set up. onResume clears the flag, so alerts open only on
        // the first resume.
        startOnAlert = intent.getBooleanExtra("START_ON_ALERT", false)
    }

    override fun onResume() {
        super.onResume()
        refreshUserId()

        // The flag is cleared before navigating, so alerts open on the first resume only, not
        // after later returns to this screen.
        if (startOnAlert) {
            startOnAlert = false
            val navigator: Navigator = ProviderRegistry.provider
            navigator.showAlerts(supportFragmentManager)
        }
    }

    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        binding.titleText.text = title
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        // Nothing is written when no listing is shown, so a restore then keeps whatever the static
        // field already holds.
        if (TabAlertsActivity.listingNumber != null) {
            savedInstanceState.putString("LISTING_NUMBER", TabAlertsActivity.listingNumber)
        }
    }

    override fun canShowListing(model: ListingNotAvailable): Boolean {
        return true
    }

    fun createSearchCriteria(): SearchCriteria {
        return SearchCriteria(1)
    }

    override fun onContentReady() {}
    override fun onListingSelected(listing: Listing) {
        // Throws if the listing has no number; the start index passed is always 0.
        EventBus.getDefault().post(ListingRef(listing.listingNumber!!, 0))
    }

    override fun onDevelopmentSelected(development: Development) {}

    @Subscribe
    fun showListingClicked(event: ListingSearchPosition) {
        showListing(event.listingNumber, event.searchCriteria)
    }

    @Subscribe
    fun userLoggedOut(event: AccountLoggedOutEvent?) {
        TabAlertsActivity.listingNumber = null
        showEmptyState()
    }

    fun navigateBack() {
        super.onBackPressed()
    }

    private fun showListing(listingNumber: String, searchCriteria: SearchCriteria) {
        binding.rightLayout.visibility = View.VISIBLE
        binding.firstFrame.visibility = View.GONE
        // This compares against the previously shown number, because the field is only updated
        // after the commit below. For example, recreating with "123" restored calls
        // showListing("123"), which gives mode 6; a different number gives 5.
        val sameNumber = TabAlertsActivity.listingNumber != null && TabAlertsActivity.listingNumber == listingNumber
        val fcsl = if (sameNumber) 6 else 5
        searchCriteria.setAgencyInfo(1, "")
        val fragment = ListingContainerFragment.newInstance(fcsl, listingNumber, 0, null, 0, 0, userId, 0, false, false, PageDetails(), searchCriteria, null)
        commitFragment(ViewIds.second_frame, fragment, 2, ListingContainerFragment::class.java.name, false)
        TabAlertsActivity.listingNumber = listingNumber
    }

    private fun showEmptyState() {
        binding.firstFrame.visibility = View.VISIBLE
        binding.rightLayout.visibility = View.GONE
    }

    override fun onNotificationsLoaded(event: NotificationsLoadedEvent) {
        // Only an empty result changes the screen; when notifications exist, the panel that is
        // currently shown stays as it is.
        if (!event!!.hasNotifications()) {
            showEmptyState()
        }
    }
}
