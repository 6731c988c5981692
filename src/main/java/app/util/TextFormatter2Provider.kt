package app.util

import android.content.Context
import android.content.Intent
import com.seltazo.core.models.SearchCriteria
import paging.PageDetailsDto

/**
 * Intent provider handed out by ServiceLocator: PhoneProvider (phone screens, IntentFactory) or
 * TabletProvider (tablet screens, ActivityIntents). The members hand on to the IntentFactory2
 * members; only the home screen's intent differs by layout.
 */
interface TextFormatter2Provider : IntentFactory2 {
    /** The home search screen, brought to the front if it is already running. */
    fun homeIntent(context: Context?): Intent

    fun searchScreenIntent(context: Context?): Intent = homeIntent(context)

    /**
     * The calculators opened at the given one (CalculatorType): UrlRouter's calculator routes, the
     * bond repayment (0), bond and transfer costs (3), affordability (1) and additional payment (2)
     * calculators.
     */
    fun tabIntent(context: Context?, tab: Int): Intent = createValleTiaIntent(context, tab)

    fun searchIntent(context: Context?, searchCriteria: SearchCriteria, isDeepLinked: Boolean): Intent =
        createSearchResultsIntent(context, searchCriteria, isDeepLinked)

    fun searchResultsIntent(context: Context?, searchCriteria: SearchCriteria?, isDeepLinked: Boolean): Intent =
        createAgencySearchIntent(context, searchCriteria, isDeepLinked)

    fun listingIntent(context: Context?, listingNumber: String?, reportType: Int, userId: Int, isDeepLink: Boolean, hidePaging: Boolean, pageDetails: PageDetailsDto, searchCriteria: SearchCriteria): Intent =
        createListingByNumberIntent(context, listingNumber, reportType, userId, isDeepLink, hidePaging, pageDetails, searchCriteria)

    fun listingByIdIntent(context: Context?, listingId: Int, isDeepLink: Boolean, pageDetails: PageDetailsDto, searchCriteria: SearchCriteria): Intent =
        createPhoneListingIntent(context, listingId, isDeepLink, pageDetails, searchCriteria)

    fun tokenIntent(context: Context?, token: String?): Intent = createAuthIntent(context, token)

    fun buildNavigationIntent(context: Context?, listingNumber: String?, reportType: Int, userId: Int, isDeepLink: Boolean, hidePaging: Boolean, pageDetails: PageDetailsDto, searchCriteria: SearchCriteria): Intent =
        createListingByNumberIntent(context, listingNumber, reportType, userId, isDeepLink, hidePaging, pageDetails, searchCriteria)

    /** The sign-in screen, from the login prompt. */
    fun createSupportIntent(context: Context?): Intent = createAuthIntent(context, null)

    fun buildListingIntent(context: Context?, listingNumber: String?, reportType: Int, userId: Int, isDeepLink: Boolean, hidePaging: Boolean, pageDetails: PageDetailsDto, searchCriteria: SearchCriteria?): Intent =
        createListingByNumberIntent(context, listingNumber, reportType, userId, isDeepLink, hidePaging, pageDetails, searchCriteria ?: SearchCriteria(1))
}
