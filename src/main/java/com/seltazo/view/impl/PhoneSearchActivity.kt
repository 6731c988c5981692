/*
 * Runs the phone search screen: a tabbed pager of search fragments, a hero image that fades as the
 * app bar scrolls, and one search button shared by all tabs. The last selected tab index is kept
 * in PreferenceStore; setupTabs, onResume, the tab listener and currentSearchType all read or
 * write it. Fragments are looked up by sorting the fragment manager's search fragments by
 * searchType, so a tab position is the rank of its fragment's search type. Five view model streams
 * are routed through companion handlers back into private methods that drive the first tab, the
 * hero image and the prompts.
 */
package com.seltazo.view.impl

import android.annotation.SuppressLint
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.text.Spanned
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.edit
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.firebase.messaging.FirebaseMessaging
import com.seltazo.App
import com.seltazo.PreferenceStore
import com.seltazo.R

import searchtext.SearchHost

import app.adapters.TitledFragmentAdapter
import app.config.RemoteConfigImpl
import app.core.NotificationRuleManager
import app.data.ValleTiaState
import app.data.Resource
import app.image.ImageLoader
import app.map.BaseSearchFragment
import app.map.BuySearchFragment
import app.map.FixedSpanCount
import app.map.ResultsSearchFragment
import app.preferences.AppPreferences
import app.search3.SearchViewModel
import app.service.LocationService
import app.service.LocationTracker
import app.ui.binding.NavigationDrawerBinding
import app.util.DeviceUtils
import app.util.DialogUtils
import app.util.IntentHelper
import app.util.ProviderRegistry
import app.viewmodel3.MapViewModelFactory

@SuppressLint("NonConstantResourceId")
class PhoneSearchActivity : ViewModelActivity<SearchViewModel, NavigationDrawerBinding>(), SearchHost, BaseSearchFragment.SearchFragmentListener {
	lateinit var viewModelProviderFactory: MapViewModelFactory
	private var tabLayout: TabLayout? = null
	private var viewPager: ViewPager? = null
	private var locationProvider: LocationTracker? = null
	private var heroImage: ImageView? = null
	private var titleView: TextView? = null
	private var heroContainer: View? = null
	private var searchButton: Button? = null
	private var progressBar: ProgressBar? = null

	fun getLayoutId(): Int {
		return 0
	}

	override fun inflateBinding(layoutInflater: LayoutInflater): NavigationDrawerBinding {
		val binding = NavigationDrawerBinding.inflate(layoutInflater)
		return binding
	}

	override fun getScreenName(): String = "Search"

	override fun createViewModel(): SearchViewModel {
		return ViewModelProvider(this, viewModelProviderFactory).get(
			SearchViewModel::class.java
		)
	}

	fun getTabTitleRes(position: Int): Int {
		return when (position) {
			0 -> R.string.header_title_buy
			1 -> R.string.header_title_second
			else -> R.string.header_title_development
		}
	}

	/**
	 * Maps a search type to the position of its tab.
	 */
	private fun tabForSearchType(searchType: Int): Int {
		// For example, search type 2 gives tab 1, and any type other than 1 or 2 gives tab 2.
		return when (searchType) {
			1 -> 0
			2 -> 1
			else -> 2
		}
	}

	fun getSearchFragment(position: Int): BaseSearchFragment {
		// The result is the fragment at that rank after sorting by searchType; a position at or
		// beyond the number of attached search fragments makes the list index throw.
		return supportFragmentManager.fragments.filterIsInstance<BaseSearchFragment>()
			.sortedBy { it.searchType }[position]
	}

	val currentSearchType: Int
		get() {
			// Reads the stored tab index, defaulting to 0 when none was saved, and returns the
			// search type of the fragment at that rank.
			val lastTabIndex =
				PreferenceStore.getPreference("PhoneSearchActivity.LAST_SEARCH_TAB_INDEX", 0, Int::class.java) as Int
			val fragment = getSearchFragment(lastTabIndex)
			return fragment.searchType
		}

	/**
	 * Shows the summary on the search button when it belongs to the visible tab.
	 */
	override fun showSummary(message: Spanned?, searchType: Int) {
		// If viewPager is null, item is null and never equals a tab index, so the call does
		// nothing; summaries for tabs that are not visible are dropped.
		val item = viewPager?.currentItem
		if (item == tabForSearchType(searchType)) {
			searchButton?.text = message
			// Passes true only for a non-null, empty message; a null or non-empty message passes
			// false.
			setFiltersCollapsed(message != null && message.isEmpty())
		}
	}

	override fun getLocation(): Location? {
		return locationProvider?.location
	}

	override fun setFiltersCollapsed(isCollapsed: Boolean) {
	    // A true argument makes the progress bar visible, and false removes it from layout.
	    progressBar?.visibility = if (isCollapsed) View.VISIBLE else View.GONE
	}

	override fun setFloatingButtonVisibleState(isVisible: Boolean) {
		heroContainer?.visibility = if (isVisible) View.VISIBLE else View.GONE
	}

	private fun setupTabs() {
		supportFragmentManager.fragments.clear()
		// Two tabs by default, three when remote config enables development search; the third
		// fragment is added below under the same flag, so the count matches the added fragments.
		val tabAmount = if (RemoteConfigImpl.getInstance().isEnableDevelopmentSearch) 3 else 2
		val adapter = TitledFragmentAdapter(
			supportFragmentManager,
			"PhoneSearchActivity",
			tabAmount
		)
		adapter.addFragment(BuySearchFragment(), App.getStringValue(R.string.tab_title_buy))
		adapter.addFragment(FixedSpanCount(), App.getStringValue(R.string.tab_title_second))
		if (RemoteConfigImpl.getInstance().isEnableDevelopmentSearch) {
			adapter.addFragment(ResultsSearchFragment(), App.getStringValue(R.string.tab_title_development))
		}
		val lastTabIndex =
			PreferenceStore.getPreference("PhoneSearchActivity.LAST_SEARCH_TAB_INDEX", 0, Int::class.java) as Int
		viewPager?.adapter = adapter
		// The stored index is applied after the adapter is set, so the pager opens on the last tab
		// the user chose.
		viewPager?.currentItem = lastTabIndex
		// With at most three pages, a limit of 2 keeps every page alive, so each tab's fragment
		// stays in the fragment manager for getSearchFragment.
		viewPager?.offscreenPageLimit = 2
		tabLayout?.setupWithViewPager(viewPager)
		for (i in 0 until (tabLayout?.tabCount ?: 0)) {
			val tab = tabLayout?.getTabAt(i)
			if (tab != null) {
				// Each tab gets an inflated TextView carrying the tab's text, styled by its
				// current selection state.
				val tabBtn = LayoutInflater.from(this).inflate(R.layout.search_tab, tabLayout, false) as TextView
				tabBtn.text = tab.text
				tabBtn.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
				tabBtn.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
				// Only the first two tabs get horizontal padding, and only on screens whose
				// smallest width is over 320dp.
				if (i < 2 && DeviceUtils.smallestScreenWidthDp > 320) {
					tabBtn.setPadding(15, 0, 15, 0)
				}
				tabBtn.gravity = Gravity.CENTER
				tabBtn.setTextAppearance(if (tab.isSelected) R.style.selectedTabStyle else R.style.unselectedTabStyle)
				tab.customView = tabBtn
			}
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		locationProvider = LocationService(this)
		// The search layout is inflated into the content frame before any findViewById, since
		// every view below comes from it.
		layoutInflater.inflate(R.layout.search_content, findViewById(R.id.contentFrame), true)
		tabLayout = findViewById(R.id.tabLayout)
		viewPager = findViewById(R.id.viewPager)
		heroImage = findViewById(R.id.heroImage)
		titleView = findViewById(R.id.titleView)
		heroContainer = findViewById(R.id.heroContainer)
		searchButton = findViewById(R.id.searchButton)
		progressBar = findViewById(R.id.progressBar)
		// Tabs are built only when the pager has no adapter yet.
		if (viewPager?.adapter == null) {
			setupTabs()
		}
		// An EXIT_APP extra makes the activity finish together with every activity below it in the
		// task.
		if (intent.getBooleanExtra("EXIT_APP", false)) {
			finishAffinity()
		}
		// Fades the hero image out while the app bar scrolls away
		findViewById<AppBarLayout>(R.id.appBarLayout).addOnOffsetChangedListener(
			AppBarLayout.OnOffsetChangedListener { layout, i ->
				val dy = Math.abs(i)
				// The offset is negative while scrolling, so its absolute value is used; with a
				// total scroll range of 200 and offset -100, alpha is 1 - 0.5 * 0.5 = 0.75, and
				// fully collapsed gives 0.5.
				val alpha = (1 - (dy / layout.totalScrollRange.toFloat()) * 0.5f)
				heroImage?.alpha = alpha
			}
		)

		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
	}

	override fun onDestroy() {
		// Location tracking is stopped and released here; getLocation returns null once
		// locationProvider is null.
		locationProvider?.stop()
		locationProvider = null
		tabLayout?.clearOnTabSelectedListeners()
		super.onDestroy()
	}

	override fun observeViewModel() {
		(viewModel as SearchViewModel).refreshRequested().observe(this) { onRefreshRequestedChanged(this, it) }
		(viewModel as SearchViewModel).heroImageUrl().observe(this) { onHeroImageChanged(this, it) }
		(viewModel as SearchViewModel).resource().observe(this) { onResourceChanged(this, it) }
		(viewModel as SearchViewModel).count().observe(this) { onCountChanged(this, it) }
		(viewModel as SearchViewModel).state().observe(this) { onStateChanged(this, it) }
	}

	private fun showHeroImage(heroImageUrl: String?) {
		// A null URL, or one that is empty after trimming, shows the fallback drawable instead of
		// loading.
		if (!heroImageUrl?.trim().isNullOrEmpty()) {
			val anim = AnimationUtils.loadAnimation(this, R.anim.hero_image_enter)
			heroImage?.startAnimation(anim)
			ImageLoader.loadUrlWithOptions(
				this,
				heroImage,
				heroImageUrl,
				false,
				null,
				R.drawable.placeholder_image
			)
		} else {
			heroImage?.setImageResource(R.drawable.fallback_image)
		}
	}

	override fun onNewIntent(intent: Intent) {
		val dataString = intent.dataString
		super.onNewIntent(intent)
	}

	override fun onPause() {
		super.onPause()
		// Listeners are removed here and added again in onResume, so at most one tab listener is
		// registered at a time.
		tabLayout?.clearOnTabSelectedListeners()
		searchButton?.setOnClickListener(null)
	}

	override fun onResume() {
		super.onResume()
		IntentHelper.hideKeyboard(this)
		tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
			override fun onTabSelected(tab: TabLayout.Tab) {
				// Every selection saves its position, which setupTabs, onResume and
				// currentSearchType read back.
				PreferenceStore.getPreferences().edit {
					putInt("PhoneSearchActivity.LAST_SEARCH_TAB_INDEX", tab.position)
				}
				viewPager?.currentItem = tab.position
				(tab.customView as TextView?)?.maxLines = 1
				(tab.customView as TextView?)?.setTextAppearance(R.style.selectedTabStyle)
				titleView?.text = getText(getTabTitleRes(tab.position))
				val tabFragment = getSearchFragment(tab.position)
				tabFragment.updateFilterVisibility()
				// The newly selected fragment's own summary is pushed to the search button, and
				// its search type matches the visible tab.
				showSummary(tabFragment.filterSummary, tabFragment.searchType)
				if (DeviceUtils.smallestScreenWidthDp > 320) {
					(tab.customView as TextView?)!!.setPadding(15, 0, 15, 0)
				}
				// Tab 2 hides the floating button container; other tabs leave it unchanged.
				if (tab.position == 2) {
					setFloatingButtonVisibleState(false)
				}
			}

			override fun onTabReselected(tab: TabLayout.Tab) {}
			override fun onTabUnselected(tab: TabLayout.Tab) {
				(tab.customView as TextView?)?.setTextAppearance(R.style.unselectedTabStyle)
			}
		})
		val value = PreferenceStore.getPreference("PhoneSearchActivity.LAST_SEARCH_TAB_INDEX", 0, Int::class.java) as Int
		// Reapplies the saved tab on each resume.
		viewPager?.currentItem = value

		// The fragment of the current tab runs its search
		searchButton?.setOnClickListener {
			val position = viewPager?.currentItem ?: return@setOnClickListener
			// The click uses the pager's current page, so it always searches with the visible
			// tab's fragment.
			getSearchFragment(position).applySearch()
		}
		// The refresh is posted to the root view, so it runs on a later main-thread pass instead
		// of inside onResume.
		binding.root.post { (viewModel as SearchViewModel).refresh() }
	}

	override fun onBackPressed() {
		var tabFragment: BaseSearchFragment? = null
		if (viewPager?.currentItem == 0 || viewPager?.currentItem == 1) {
			if (viewPager?.currentItem == 0) {
				tabFragment =
					getSearchFragment(0)
			} else if (viewPager?.currentItem == 1) {
				tabFragment = getSearchFragment(1)
			}
			// On the first two tabs, a back press is consumed without finishing when the fragment
			// reports both isMapTabSelected and isOnSearchTab; every other case falls through to
			// the default handling.
			if (tabFragment != null && tabFragment.isMapTabSelected
				&& tabFragment.isOnSearchTab
			) {
				return
			}
		}
		super.onBackPressed()
	}

	override fun onStart() {
		super.onStart()
		// The remote config variant is set from the stored dark mode setting on every start.
		RemoteConfigImpl.getInstance().setVariant(AppPreferences().getDarkMode())
		val token = FirebaseMessaging.getInstance().token
		// isFirstStart lives in the companion object, so it is shared across instances for the
		// process; it becomes false only when Firebase use is enabled, so otherwise this check
		// runs again on each start.
		if (isFirstStart) {
			if (RemoteConfigImpl.getInstance().isUseFirebase) {
				val preferences = AppPreferences()
				preferences.incrementLoads()
				isFirstStart = false
				// The notification prompt appears only with an active rule whose display type is
				// 1.
				if (NotificationRuleManager.instance
						.hasActiveRule(this) && NotificationRuleManager.instance
						.getDisplayType(this) == 1
				) {
					ProviderRegistry.provider.showNotificationPrompt(this)
				}
			}
		}
	}

	private fun updateDaysLeft(count: Int) {
		// The count from the view model goes to the fragment at rank 0.
		getSearchFragment(0).showAppUpgradePrompt(count)
	}

	private fun reloadFirstTab() {
		getSearchFragment(0).applySearch()
	}

	private fun openAlerts(daysLeft: Int) {
		DialogUtils.showUpgradePrompt(this, daysLeft)
	}

	private fun showRatingPrompt() {
		ProviderRegistry.provider.showRatingPrompt(this)
	}

	companion object {
		private val TAG: String = PhoneSearchActivity::class.java.simpleName
		private var isFirstStart = true

		fun start(context: Context) {
			val intent = Intent(context, PhoneSearchActivity::class.java)
			// Single-top plus reorder-to-front brings an existing instance forward instead of
			// stacking a new one, and the zero animation resources open it without a transition.
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
			context.startActivity(
				intent,
				ActivityOptions.makeCustomAnimation(context, 0, 0).toBundle()
			)
		}

		private fun onRefreshRequestedChanged(
				activity: PhoneSearchActivity,
				ref: Resource<*>?
		) {
			// Any value on the refresh stream, including null, runs a new search on the first tab.
			activity.reloadFirstTab()
		}

		private fun onHeroImageChanged(
				activity: PhoneSearchActivity,
				url: String?
		) {
			activity.showHeroImage(url)
		}

		private fun onResourceChanged(
				activity: PhoneSearchActivity,
				resource: ValleTiaState
		) {
			// The callback given to handleResource opens the upgrade prompt with the days left
			// value.
			activity.handleResource(resource) { daysLeft -> activity.openAlerts(daysLeft!!) }
		}

		private fun onCountChanged(activity: PhoneSearchActivity, count: Int) {
			activity.updateDaysLeft(count)
		}

		private fun onStateChanged(
				activity: PhoneSearchActivity,
				ref: Resource<*>?
		) {
			// The callback given to handleResource here shows the rating prompt.
			activity.handleResource(ref!!) { onFlagChanged(activity) }
		}

		private fun onFlagChanged(activity: PhoneSearchActivity) {
			activity.showRatingPrompt()
		}
	}
}
