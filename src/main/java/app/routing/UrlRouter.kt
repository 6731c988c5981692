/*
 * Turns an incoming web URL into an in-app screen. handleUrl() trims one trailing slash and checks
 * the path with regexes: expired-listing, nearby-areas and international pages go straight to the
 * browser, search pages open a text search, and anything else is resolved by ListingRepository.
 * That lookup runs on the io scheduler and is delivered on the main thread to a RouteTask, which
 * hands the RouteInformation to route(). route() chooses an opener by routeDescriptor; each opener
 * builds an Intent through ServiceLocator.provider and starts it from App.activity, and unknown
 * descriptors are logged and opened in the browser.
 */
package app.routing

import android.content.Intent
import android.net.Uri
import app.lifecycle.ErrorHandlingPresenter
import app.scheduling.SchedulerFactory
import app.search.ListingRepository
import app.di.AnalyticsTrackers
import app.resources.ResourceIds
import app.util.ActivityLauncher
import app.util.ServiceLocator
import app.util.TextFormatter2 as TextFormatter
import com.seltazo.App
import com.seltazo.core.models.DeveloperSummary
import com.seltazo.core.models.PageDetails
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.routeInformation.RedirectToListing
import com.seltazo.core.models.routeInformation.Results
import com.seltazo.core.models.routeInformation.RouteInformation
import app.reporting.ErrorReporter
import java.util.regex.Pattern

object UrlRouter {
	/**
	 * Used both as the log tag and as the caller tag given to ActivityLauncher.
	 */
	private val tag: String = UrlRouter::class.java!!.getSimpleName()

	/**
	 * find() plus the leading "/.*" lets a match start anywhere, e.g.
	 * "/flats/to-rent/search?SearchText=x" matches; case is ignored.
	 */
	private val searchPattern: Pattern = Pattern.compile("\\/.*(?:for-sale|to-rent|new-developments)\\/search.*", Pattern.CASE_INSENSITIVE)
	private val expiredListingPattern: Pattern = Pattern.compile("\\/.*(?:for-sale|to-rent|new-developments)\\/listing/(?:not-found|expired).*", Pattern.CASE_INSENSITIVE)
	private val nearbyAreasPattern: Pattern = Pattern.compile("\\/.*(?:for-sale|to-rent|new-developments)\\/nearbyareas.*", Pattern.CASE_INSENSITIVE)
	private val internationalPattern: Pattern = Pattern.compile("\\/.*(?:for-sale|to-rent|new-developments)\\/international.*", Pattern.CASE_INSENSITIVE)

	// Maps the source of a redirect to its numeric notification type
	private fun toNotificationType(source: String?): Int {
		if ("alert" == source)
			return 1
		if ("showdayalert" == source)
			return 2
		if ("recommendation" == source)
			return 3
		if ("reduced" == source)
			return 4
		if ("notification" == source)
			return 5
		return 0
	}

	/**
	 * The URL is resolved remotely; subscribing on io and observing on main means route() and
	 * every opener run on the main thread.
	 */
	private fun fetchRouteInformation(url: String, referrerUrl: String) {
		val repo = ListingRepository()
		val infoObservable = repo.fetchFromUrl(url)
		infoObservable.subscribeOn(SchedulerFactory.get().io())
			.observeOn(SchedulerFactory.get().main())
			.subscribe(RouteTask(url, referrerUrl))
	}

	/**
	 * Opens search with the criteria the server worked out for this URL.
	 */
	private fun openResults(results: Results?) {
		val tabIntent = ServiceLocator.provider.searchIntent(App.activity, results!!.criteria, true)
		ActivityLauncher.startActivity(App.activity, tabIntent, tag)
	}

	private fun openTab(tab: Int) {
		val tabIntent = ServiceLocator.provider.tabIntent(App.activity,  tab)
		ActivityLauncher.startActivity(App.activity, tabIntent, tag)
	}

	private fun openHomeScreen() {
		val tabIntent = ServiceLocator.provider.homeIntent(App.activity)
		ActivityLauncher.startActivity(App.activity, tabIntent, tag)
	}

	private fun openSearchScreen() {
		val tabIntent = ServiceLocator.provider.searchScreenIntent(App.activity)
		ActivityLauncher.startActivity(App.activity, tabIntent, tag)
	}

	/**
	 * Sets the agency name on the server's criteria object itself before launching results.
	 */
	private fun openAgencyResults(results: Results?, agencyName: String?) {
		val criteria = results!!.criteria
		criteria.agencyName = agencyName
		val tabIntent = ServiceLocator.provider.searchResultsIntent(App.activity, criteria, true)
		ActivityLauncher.startActivity(App.activity, tabIntent, tag)
	}

	/**
	 * Wraps the criteria's developerId and the given name as the only developer summary, replacing
	 * any list the criteria already held.
	 */
	private fun openDeveloperResults(results: Results?, developerName: String?) {
		val criteria = results!!.criteria

		val summaries = ArrayList<DeveloperSummary>()
		val summary = DeveloperSummary(criteria.developerId, developerName)
		summaries.add(summary)
		criteria.developerSummaries = summaries
		val tabIntent = ServiceLocator.provider.searchIntent(App.activity, criteria, true)
		ActivityLauncher.startActivity(App.activity, tabIntent, tag)
	}

	/**
	 * Category 0 opens by listing number; any other category except 2 is first parsed into a
	 * numeric listing id.
	 */
	private fun openListing(routeInformation: RouteInformation?) {
		val category = routeInformation!!.listingCategory
		if (2 == category)
			return//listings of category 2 are not routed here

		val info = routeInformation.listing
		val listingNumber = info!!.listingNumber
		val intent: Intent
		if (routeInformation.listingCategory == 0) {
			intent = ServiceLocator.provider.listingIntent(App.activity, listingNumber, 0, 0, true, true, PageDetails(), SearchCriteria(1))
		} else {
			val listingId = TextFormatter.parseListingNumber(listingNumber)
			intent = ServiceLocator.provider.listingByIdIntent(App.activity, listingId, true, PageDetails(), SearchCriteria(1))
		}

		ActivityLauncher.startActivity(App.activity, intent, tag)
	}

	/**
	 * The source becomes the notification type passed to the listing screen, e.g. "reduced" gives
	 * 4; the raw source is tracked only when present, after the screen starts.
	 */
	private fun openRedirectListing(rti: RedirectToListing?) {
		val listingNumber = rti!!.listingNumber
		val id = rti.id
		val source = toNotificationType(rti.source)
		val intent = ServiceLocator.provider.listingIntent(App.activity, listingNumber, source, id, true, true, PageDetails(), SearchCriteria(1))
		ActivityLauncher.startActivity(App.activity, intent, tag)

		val alertSource = rti.source
		if (alertSource != null)
			AnalyticsTrackers.instance.trackAlertSource(alertSource)
	}

	private fun openByToken(source: String?) {
		val intent = ServiceLocator.provider.tokenIntent(App.activity, source)
		ActivityLauncher.startActivity(App.activity, intent, tag)
	}

	/**
	 * The listing screen receives the SearchText query value; the rest of the URL is not used.
	 */
	private fun openTextSearch(additonalArgs: String) {
		val uri = Uri.parse(additonalArgs)
		val searchText = uri.getQueryParameter("SearchText")
		val intent = ServiceLocator.provider.listingIntent(App.activity, searchText, 0, 0, true, true, PageDetails(), SearchCriteria(1))
		ActivityLauncher.startActivity(App.activity, intent, tag)
	}

	/**
	 * Does nothing if the current activity is finishing. A resolved, exported handler is started
	 * directly; otherwise the case is logged and a chooser is shown, but only if something can
	 * handle it.
	 */
	private fun openInBrowser(originalUrl: String) {
		val activity = App.activity
		if (activity.isFinishing)
			return

		val uri = Uri.parse(originalUrl)
		val intent = Intent(Intent.ACTION_VIEW, uri)
		intent.setDataAndType(uri, "text/html")
		intent.addCategory(Intent.CATEGORY_BROWSABLE)
		val info = intent.resolveActivityInfo(activity.packageManager, 0)

		if (null != info && info!!.exported) {
			activity.startActivity(intent)
		} else {
			ErrorReporter.getLogger().logMessage("Select a browser screen displayed for " + originalUrl, tag, App.appContext)
			val chooser = Intent.createChooser(intent, activity.getString(ResourceIds.browser_chooser_title))

			if (chooser.resolveActivity(activity.getPackageManager()) != null) {
				activity.startActivityForResult(chooser, 101)
			}
		}
	}

	@JvmStatic
	fun handleUrl(originalUrl: String, uri: Uri?) {
		AnalyticsTrackers.instance.init()
		val referrerUri = uri?.toString() ?: "<none>"

		var url = normalizeUrl(originalUrl)
		// Cleared before any routing so a listing number from an earlier link is not carried into
		// this one.
		PageDetails.clearListingNumber()

		// Browser patterns are checked first, so "/x/for-sale/international/search" goes to the
		// browser, not to text search.
		if (expiredListingPattern.matcher(url).find() || nearbyAreasPattern.matcher(url).find() || internationalPattern.matcher(url).find())//open in browser
			openInBrowser(url)
		else {
			if (searchPattern.matcher(url).find())
				openTextSearch(url)
			else
				fetchRouteInformation(url, referrerUri)
		}
	}

	/**
	 * A URL ending in "/" is passed to removeLastChar; anything else is returned unchanged.
	 */
	private fun normalizeUrl(url: String): String {
		val hasSlash = url.endsWith("/")
		return if (hasSlash) TextFormatter.removeLastChar(url)!! else url
	}

	/**
	 * Several descriptors share one opener; any value not listed is reported as unsupported with
	 * both URLs and then shown in the browser.
	 */
	private fun route(routeInformation: RouteInformation?, url: String, referrerUrl: String) {
		when (routeInformation!!.routeDescriptor) {
			0, 1, 2, 3, 4, 9, 10, 11, 21 -> openResults(routeInformation.results)
			5, 12 -> openListing(routeInformation)

			6 -> openRedirectListing(routeInformation.redirectToListing)
			13 -> openSearchScreen()
			14 -> openHomeScreen()
			15 -> openByToken(routeInformation.token)
			16 -> openAgencyResults(routeInformation.results, routeInformation.agencyName)
			// Descriptors 17 to 20 map to tabs 0, 3, 1 and 2, not in order.
			17 -> openTab(0)
			18 -> openTab(3)
			19 -> openTab(1)
			20 -> openTab(2)
			22 -> openDeveloperResults(routeInformation.results, routeInformation.developerName)
			else -> {
				ErrorReporter.getLogger().logException(tag,
					RuntimeException(String.format("URL not supported (opening in browser) - '%1\$s' from (%2\$s)", url, referrerUrl)))
				openInBrowser(url)
			}
		}
	}

	/**
	 * Keeps the URL and referrer so route() can still log and fall back to the browser once the
	 * lookup finishes.
	 */
	private class RouteTask(private val url: String, private val referrerUrl: String) : ErrorHandlingPresenter() {
		override fun onFinished() {
			UrlRouter.route(getResult() as RouteInformation?, url, referrerUrl)
		}
	}
}
