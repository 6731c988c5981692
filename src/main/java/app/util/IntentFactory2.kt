package app.util

import android.content.Context
import android.content.Intent
import com.seltazo.core.models.SearchCriteria
import paging.PageDetailsDto

/**
 * Intents of the screens of one layout: IntentFactory (phone) and ActivityIntents (tablet).
 *
 * The two classes name four members differently. Each of those appears here under both names, and
 * the name a class does not override hands on to the one it does (phone name / tablet name).
 */
interface IntentFactory2 {
    fun createAuthIntent(context: Context?, token: String?): Intent

    fun createAlertsIntent(context: Context?): Intent

    fun createForgotPasswordIntent(context: Context?): Intent

    fun createValleTiaIntent(context: Context?, calculatorMode: Int): Intent

    // A listing by its numeric id (phone: development listing; tablet: explore screen).
    fun createPhoneListingIntent(context: Context?, developmentID: Int, hidePaging: Boolean, pageDetails: PageDetailsDto, searchCriteria: SearchCriteria): Intent =
        createExploreIntent(context, developmentID, hidePaging, pageDetails, searchCriteria)
    fun createExploreIntent(context: Context?, listingNumber: Int, isDeepLink: Boolean, pageDetails: PageDetailsDto, searchCriteria: SearchCriteria): Intent =
        createPhoneListingIntent(context, listingNumber, isDeepLink, pageDetails, searchCriteria)

    // A listing by its listing number.
    fun createListingByNumberIntent(context: Context?, pfNumber: String?, reportType: Int, userId: Int, openListingInDevelopmentTab: Boolean, hidePaging: Boolean, pageDetails: PageDetailsDto, searchCriteria: SearchCriteria): Intent =
        createListingIntent(context, pfNumber, reportType, userId, openListingInDevelopmentTab, hidePaging, pageDetails, searchCriteria)
    fun createListingIntent(context: Context?, listingId: String?, transId: Int, agentId: Int, isDeepLink: Boolean, isNewHomeListing: Boolean, pageDetails: PageDetailsDto, searchCriteria: SearchCriteria): Intent =
        createListingByNumberIntent(context, listingId, transId, agentId, isDeepLink, isNewHomeListing, pageDetails, searchCriteria)

    // Search results for the criteria.
    fun createSearchResultsIntent(context: Context?, searchCriteria: SearchCriteria, isDeepLinked: Boolean): Intent =
        createAreaSearchIntent(context, searchCriteria, isDeepLinked)
    fun createAreaSearchIntent(context: Context?, criteria: SearchCriteria, refreshData: Boolean): Intent =
        createSearchResultsIntent(context, criteria, refreshData)

    // Results of one agency.
    fun createAgencySearchIntent(context: Context?, searchCriteria: SearchCriteria?, isDeepLinked: Boolean): Intent =
        createAreaSearchIntentChecked(context, searchCriteria, isDeepLinked)
    fun createAreaSearchIntentChecked(context: Context?, criteria: SearchCriteria?, refreshData: Boolean): Intent =
        createAgencySearchIntent(context, criteria, refreshData)
}
