package com.seltazo.component.navigationbar

import app.result.AccountManager
import app.adapters.NavigationMenuAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import android.view.MenuInflater
import android.view.View
import android.widget.Button
import android.widget.ExpandableListView
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.view.menu.MenuBuilder
import com.ashokvarma.bottomnavigation.BottomNavigationBar
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.navigation.NavigationView
import com.seltazo.view.impl.PhoneAlertsActivity
import com.seltazo.view.impl.PhoneSearchActivity
import app.config.RemoteConfigImpl
import app.core.AppSessionObserver
import app.search4.UpdatedCountEvent
import app.notification.NotificationButton
import org.greenrobot.eventbus.ThreadMode
import app.resources.ColorRes
import app.resources.DrawableRes
import app.resources.LayoutRes
import app.preferences.AppPreferences
import app.resources.ResourceIds
import app.resources.ViewIds
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.util.ListingActions
import app.util.NotificationPoller
import app.util.ProviderRegistry
import androidx.core.content.ContextCompat

class P24BottomNavigationBar(context: Context?, attrs: AttributeSet?) : BottomNavigationBar(context, attrs), BottomNavigationBar.OnTabSelectedListener {

	private lateinit var mBottomSheetBehavior: BottomSheetBehavior<NavigationView>
	private var overlayFrame: FrameLayout? = null
	private var navigationView: NavigationView? = null
	private var searchItem: NotificationButton? = null
	private var alertsItem: NotificationButton? = null
	private var savedItem: NotificationButton? = null
	private var listingsItem: NotificationButton? = null
	private var messagesItem: NotificationButton? = null

	private var initialized: Boolean = false

	private var mCurrentItem: Int = 0

	private var bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback? = null

	fun selectItem(item: Int) {
		setBarBackgroundColor(ColorRes.barColor)
		// The tabs are built only on the first call. Later calls only change the selection, so
		// flag changes after that do not add or remove tabs.
		if (!initialized) {
			clearAll()
			setAutoHideEnabled(true)
			searchItem = NotificationButton(DrawableRes.icTabSearch, context.getString(ResourceIds.tabSearch))
			listingsItem = NotificationButton(DrawableRes.icTabListings, context.getString(ResourceIds.tabListings))
			messagesItem = NotificationButton(DrawableRes.icTabMessages, context.getString(ResourceIds.tabMessages))

			// Tabs are added in this order, with saved and alerts only when their flags are on.
			// resolvePosition and c take visible indexes from this order.
			addItem(searchItem)
			if (RemoteConfigImpl.getInstance().isShowMap) {
				savedItem = NotificationButton(DrawableRes.icTabSaved, context.getString(ResourceIds.tabSaved))
				addItem(savedItem)
			}
			addItem(listingsItem)
			if (RemoteConfigImpl.getInstance().isSupportsFeed) {
				alertsItem = NotificationButton(DrawableRes.icTabAlerts, context.getString(ResourceIds.tabAlerts))
				addItem(alertsItem)
			}
			addItem(messagesItem)
					.setActiveColor(ColorRes.activeTab)
					.setInActiveColor(ColorRes.inactiveTab)
					.setBackgroundColor(ContextCompat.getColor(context, ColorRes.barBackground))

			setBackgroundStyle(1).setMode(1)
			setTabSelectedListener(this)
			// A negative item means no tab is chosen. On the first build -1 is passed on, and
			// later calls skip selectTab.
			if (item < 0) {
				setFirstSelectedPosition(-1)
			} else {
				setFirstSelectedPosition(item)
			}
			initialise()
			initialized = true
		} else {
			if (item >= 0) {
				selectTab(item, false)
			} else {
				initialise()
			}
		}


		// No poll is forced in private mode.
		if (RemoteConfigImpl.getInstance().isNotPrivateMode) {
			NotificationPoller.getInstance().forcePoll()
		}

		mCurrentItem = item

		// This runs on every selectItem, so the adapter and listeners are replaced each time.
		initViews()
	}

	// The menu tab stays selected after its sheet closes; tapping it again opens the sheet again.
	override fun onTabReselected(position: Int) {
		if (resolvePosition(position) == 4) onTabSelected(position)
	}

	override fun onTabSelected(position: Int) {
		when (resolvePosition(position)) {
			0 -> {
				finishIfNotSearch()
				ProviderRegistry.provider.openDashboard(context)
			}
			1 -> {
				finishIfNotSearch()
				ProviderRegistry.provider.openSavedTab(context)
			}
			2 -> {
				finishIfNotSearch()
				ProviderRegistry.provider.openNewListing(context)
			}
			3 -> {
				// The unread count is cleared before the activity closes and the listings screen
				// opens.
				NotificationPoller.getInstance().clearUnreadCount()
				finishIfNotSearch()
				ProviderRegistry.provider.openMyListings(context)
			}
			4 -> {
				// Position 4 toggles the navigation menu sheet
				if (mBottomSheetBehavior.state == BottomSheetBehavior.STATE_HIDDEN) {
					overlayFrame?.visibility = View.VISIBLE
					mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
				} else if (mBottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
					overlayFrame?.visibility = View.GONE
					mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
				}
			}
		}
	}

	override fun onTabUnselected(position: Int) {
		// r gets exactly the visible positions that resolvePosition turns into 4, so the two
		// functions must change together.
		if (position == 4) {
			selectTab(position)
		} else {
			if (!RemoteConfigImpl.getInstance().isSupportsFeed) {
				if ((!RemoteConfigImpl.getInstance().isShowMap && position == 2)) {
					selectTab(position)
				} else {
					if (position == 3) {
						selectTab(position)
					}
				}
			}
		}
	}

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this)
		}
	}

	override fun onDetachedFromWindow() {
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this)
		}
		super.onDetachedFromWindow()
	}

	private fun hideBottomSheet() {
		mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
		overlayFrame?.visibility = View.GONE
	}

	private fun finishIfNotSearch() {
		// PhoneSearchActivity stays open under the new screen. Any other host is finished and must
		// be an AppCompatActivity for the cast.
		if (context !is PhoneSearchActivity) (context as AppCompatActivity).finish()
	}

	private fun openLink() {
		val address = Uri.parse(context.getString(ResourceIds.externalLinkUrl, AppPreferences().getWebHost()))
		launchViewIntent(address)
	}

	private fun launchViewIntent(link: Uri) {
		// ActivityNotFoundException is thrown if nothing can view this Uri.
		val openLinkIntent = Intent(Intent.ACTION_VIEW, link)
		context.startActivity(openLinkIntent)
	}

	// Maps the visible tab index to its logical position when optional tabs are hidden
	private fun resolvePosition(position: Int): Int {
		// Feed off, map on: visible tabs 0,1,2,3 give 0,1,2,4. Feed off, map off: visible tabs
		// 0,1,2 give 0,2,4. The when in b depends on these results and on the order the tabs are
		// added in selectItem.
		var newPos = position
		if (!RemoteConfigImpl.getInstance().isSupportsFeed) {
			if (position == 3) {
				newPos = 4
			} else {
				if (position == 2 && (!RemoteConfigImpl.getInstance().isShowMap)) {
					newPos = 4
				}
			}
		}
		if (!RemoteConfigImpl.getInstance().isShowMap && newPos == 1) {
			newPos = 2
		}
		return newPos
	}

	private fun setClickEvents(expandableMenuListView: ExpandableListView) {
		expandableMenuListView.setOnGroupClickListener { parent, v, groupPosition, id ->
			when (id.toInt()) {
				ViewIds.menuItemHome, ViewIds.menuItemHomeSecondary -> {
					ProviderRegistry.provider.openHome(context)
					hideBottomSheet()
					return@setOnGroupClickListener true
				}
				ViewIds.menuItemAlerts -> {
					ProviderRegistry.provider.openAlerts(context)
					hideBottomSheet()
					return@setOnGroupClickListener true
				}
				ViewIds.menuItemFavourites -> {
					ProviderRegistry.provider.openFavourites(context)
					hideBottomSheet()
					return@setOnGroupClickListener true
				}
				ViewIds.menuItemProfile -> {
					if (RemoteConfigImpl.getInstance().isUseDarkTheme) {
						ProviderRegistry.provider.openMyProfile(context)
					} else {
						ListingActions.shareListing(context)
					}
					hideBottomSheet()
					return@setOnGroupClickListener true
				}
				ViewIds.menuItemNotifications -> {
					ProviderRegistry.provider.openNotifications(context)
					hideBottomSheet()
					return@setOnGroupClickListener true
				}
				ViewIds.menuItemSavedSearches -> {
					ProviderRegistry.provider.openSavedSearches(v.context)
					hideBottomSheet()
					return@setOnGroupClickListener true
				}
				ViewIds.menuItemRecentSearches -> {
					ProviderRegistry.provider.openRecentSearches(context)
					hideBottomSheet()
					return@setOnGroupClickListener true
				}
				ViewIds.menuItemLogin -> {
					// The same item logs out when a session exists and opens login otherwise.
					if (AppSessionObserver.instance.sessionStore.isLoggedIn()) {
						AccountManager.logout()
					} else {
						ProviderRegistry.provider.openLogin(context)
					}
					hideBottomSheet()
					return@setOnGroupClickListener true
				}
			}

			// Returning false leaves unhandled groups to the list's default expand and collapse.
			false
		}

		expandableMenuListView.setOnChildClickListener { parent, v, groupPosition, childPosition, id ->
			when (id.toInt()) {
				ViewIds.menuItemCareers -> {
					ProviderRegistry.provider.openCareers(v.context)
					hideBottomSheet()
					return@setOnChildClickListener true
				}
				ViewIds.menuItemAbout -> {
					ProviderRegistry.provider.openAbout(v.context)
					hideBottomSheet()
					return@setOnChildClickListener true
				}
				ViewIds.menuItemExternalLink -> {
					openLink()
					hideBottomSheet()
					return@setOnChildClickListener true
				}
				ViewIds.menuItemSearchFirstTab -> {
					ProviderRegistry.provider.openSearch(context, null, 0)
					hideBottomSheet()
					return@setOnChildClickListener true
				}
				ViewIds.menuItemSearchSecondTab -> {
					ProviderRegistry.provider.openSearch(context, null, 1)
					hideBottomSheet()
					return@setOnChildClickListener true
				}
				ViewIds.menuItemSearchThirdTab -> {
					ProviderRegistry.provider.openSearch(context, null, 2)
					hideBottomSheet()
					return@setOnChildClickListener true
				}
				ViewIds.menuItemSearchFourthTab -> {
					ProviderRegistry.provider.openSearch(context, null, 3)
					hideBottomSheet()
					return@setOnChildClickListener true
				}
				ViewIds.menuItemContactUs -> {
					ProviderRegistry.provider.openContactUs(v.context)
					hideBottomSheet()
					return@setOnChildClickListener true
				}
				ViewIds.menuItemTerms -> {
					ProviderRegistry.provider.openTerms(v.context)
					hideBottomSheet()
					return@setOnChildClickListener true
				}
				ViewIds.menuItemPrivacy -> {
					ProviderRegistry.provider.openPrivacy(v.context)
					hideBottomSheet()
					return@setOnChildClickListener true
				}
				ViewIds.menuItemSellProperty -> {
					ProviderRegistry.provider.openSellProperty(v.context)
					hideBottomSheet()
					return@setOnChildClickListener true
				}
				ViewIds.menuItemSupport -> {
					ProviderRegistry.provider.openSupport(v.context)
					hideBottomSheet()
					return@setOnChildClickListener true
				}
				// The home ids are handled in both listeners, so they work as a group or a child.
				ViewIds.menuItemHome, ViewIds.menuItemHomeSecondary -> {
					ProviderRegistry.provider.openHome(context)
					hideBottomSheet()
					return@setOnChildClickListener true
				}
				ViewIds.menuItemAgentSearch -> {
					ProviderRegistry.provider.openAgentSearch(v.context)
					hideBottomSheet()
					return@setOnChildClickListener true
				}

				ViewIds.menuItemSearchListings -> {
					ProviderRegistry.provider.openSearchListings(v.context)
					hideBottomSheet()
					return@setOnChildClickListener true
				}

				ViewIds.menuItemSettings -> {
					ProviderRegistry.provider.openSettings(v.context)
					hideBottomSheet()
					return@setOnChildClickListener true
				}
				ViewIds.menuItemTrends -> {
					ProviderRegistry.provider.openTrends(v.context)
					hideBottomSheet()
					return@setOnChildClickListener true
				}
				ViewIds.menuItemNewsletter -> {
					ProviderRegistry.provider.openNewsletter(v.context)
					hideBottomSheet()
					return@setOnChildClickListener true
				}
				ViewIds.menuItemFeedback -> {
					ProviderRegistry.provider.openFeedback(v.context)
					hideBottomSheet()
					return@setOnChildClickListener true
				}
			}

			false
		}
	}

	/**
	 * MAIN mode delivers on the main thread, which is needed because this touches views.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun updateNotificationCount(updatedCountEvent: UpdatedCountEvent) {
		// The tabs exist only after the first selectItem. alertsItem is created only when
		// isSupportsFeed was true; without it there is no alerts tab to mark.
		if (initialized) {
			// The flag is set only when the count is positive and PhoneAlertsActivity is not the
			// current screen.
			alertsItem?.setSelected(context !is PhoneAlertsActivity && updatedCountEvent.count > 0)
			initialise()
		}
	}

	private fun initViews() {
		val activity = context as Activity
		val menuInflater = MenuInflater(context)
		val menu = MenuBuilder(context)
		menuInflater.inflate(LayoutRes.navigationMenu, menu)
		val expandableMenuListAdapter = NavigationMenuAdapter(context, menu)
		// If the activity has no menu list, this returns before mBottomSheetBehavior is set. The
		// lateinit then stays unset and position 4 must not be reached there.
		val listView = activity.findViewById<ExpandableListView>(ViewIds.navigationMenuList) ?: return
		listView.setAdapter(expandableMenuListAdapter)

		setClickEvents(listView)

		navigationView = activity.findViewById(ViewIds.navigationView)
		overlayFrame = activity.findViewById(ViewIds.overlayFrame)

		// Once the menu list exists, the layout must also contain navigationView and overlayFrame,
		// or the !! calls throw.
		mBottomSheetBehavior = BottomSheetBehavior.from(navigationView!!)

		// The sheet starts hidden, so the first tap on position 4 expands it.
		mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)

		navigationView!!.setNavigationItemSelectedListener { menuItem ->
			menuItem.isChecked = true
			mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
			true
		}

		overlayFrame!!.setOnClickListener { view ->
			mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
			overlayFrame?.visibility = View.GONE
		}

		val closeButton = activity.findViewById<View>(ViewIds.closeMenuButton) as Button

		closeButton.setOnClickListener { view ->
			mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
			overlayFrame?.visibility = View.GONE
		}

		bottomSheetCallback?.let { mBottomSheetBehavior.removeBottomSheetCallback(it) }
		val sheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {

			override fun onStateChanged(bottomSheet: View, newState: Int) {
				// The login state may have changed while the sheet was closed, for example through
				// logout from the menu. It is read again on every state change.
				expandableMenuListAdapter.setToggleVisible(AppSessionObserver.instance.sessionStore.isLoggedIn())
			}

			override fun onSlide(bottomSheet: View, slideOffset: Float) {
				val maxValue = 1.0f
				val minValue = 0.0f

				val from = -1.0f
				val to = 1.0f

				// Normalise the slide offset from [-1, 1] to [0, 1]
				val scale = (slideOffset - from) / (to - from)

				// slideOffset -1 gives scale 0 and value 0. Offset 0 gives scale 0.5 and value
				// 0.3. Offset 1 gives scale 1 and value 0.6.
				val value = (scale * (maxValue - minValue) + minValue) * MAX_ALPHA

				val color = Color.argb(com.google.android.material.math.MathUtils.lerp(0.0f, 255f, value).toInt(), 0, 0, 0)

				overlayFrame!!.setBackgroundColor(color)
			}
		}
		bottomSheetCallback = sheetCallback
		mBottomSheetBehavior.addBottomSheetCallback(sheetCallback)
	}

	companion object {
		private const val MAX_ALPHA = 0.6f
		private var logTag = "P24BottomNavigationBar"

		init {
			// This runs once on class load, before any instance creates its tab icons.
			AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
		}
	}
}
