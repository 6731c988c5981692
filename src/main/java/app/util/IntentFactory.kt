/*
 * Builds explicit intents for the listing, authentication, search result, alerts and calculator
 * screens. Each intent carries its data as extras under fixed string keys. Those key strings and
 * numeric codes must match what the receiving screens read, so renaming one here needs the same
 * change there. The nullable contexts go straight to the Intent constructor.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import app.models.PageDetails2
import com.seltazo.core.models.SearchCriteria
import com.seltazo.view.impl.AgencySearchResultsActivity
import com.seltazo.view.impl.AuthenticationActivity
import com.seltazo.view.impl.ValleTiaActivity
import com.seltazo.view.impl.PhoneAlertsActivity
import com.seltazo.view.impl.PhoneListingActivity
import com.seltazo.view.impl.PhoneSearchResultsActivity

class IntentFactory : IntentFactory2 {
    override fun createPhoneListingIntent(
        context: Context?,
        developmentID: Int,
        hidePaging: Boolean,
        pageDetails: PageDetails2,
        searchCriteria: SearchCriteria
    ): Intent {
        val listingIntent =
            Intent(context, PhoneListingActivity::class.java)
        // Model type 2 marks a listing opened by development id; createListingByNumberIntent uses
        // 1 for a lookup by listing number.
        listingIntent.putExtra("PhoneListingActivity.modelType", 2)
        listingIntent.putExtra("PhoneListingActivity.developmentId", developmentID)
        listingIntent.putExtra("PhoneListingActivity.HidePaging", hidePaging)
        // The cast requires the SearchCriteria instance to implement Parcelable; if it does not, a
        // ClassCastException is thrown before the intent is returned.
        listingIntent.putExtra("SearchCriteria", searchCriteria as Parcelable)
        listingIntent.putExtra("PageDetails", pageDetails)
        return listingIntent
    }

    override fun createListingByNumberIntent(
        context: Context?,
        pfNumber: String?,
        reportType: Int,
        userId: Int,
        openListingInDevelopmentTab: Boolean,
        hidePaging: Boolean,
        pageDetails: PageDetails2,
        searchCriteria: SearchCriteria
    ): Intent {
        val listingIntent =
            Intent(context, PhoneListingActivity::class.java)
        // FLAG_ACTIVITY_NEW_TASK allows this intent to be started from a non-activity context.
        // createPhoneListingIntent does not set it, so that intent needs an activity context.
        listingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        listingIntent.putExtra("PhoneListingActivity.modelType", 1)
        listingIntent.putExtra("PhoneListingActivity.listingNumber", pfNumber)
        listingIntent.putExtra("PhoneListingActivity.reportType", reportType)
        listingIntent.putExtra("PhoneListingActivity.HidePaging", hidePaging)
        listingIntent.putExtra("PhoneListingActivity.userID", userId)
        listingIntent.putExtra("SearchCriteria", searchCriteria as Parcelable)
        listingIntent.putExtra("PageDetails", pageDetails)
        return listingIntent
    }

    override fun createAuthIntent(context: Context?, token: String?): Intent {
        val authIntent =
            Intent(context, AuthenticationActivity::class.java)
        authIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        authIntent.putExtra("AUTH.TOKEN", token)
        return authIntent
    }

    override fun createSearchResultsIntent(
        context: Context?,
        searchCriteria: SearchCriteria,
        isDeepLinked: Boolean
    ): Intent {
        val searchResultIntent =
            Intent(context, PhoneSearchResultsActivity::class.java)
        searchResultIntent.putExtra("PhoneSearchResultsActivity.deepLinked", isDeepLinked)
        // With CLEAR_TOP, if a results screen already exists in the task, the activities above it
        // are finished and the existing one is used instead of a new one stacked on top.
        searchResultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        searchResultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        searchResultIntent.putExtra("SearchCriteria", searchCriteria as Parcelable)
        return searchResultIntent
    }

    override fun createAlertsIntent(context: Context?): Intent {
        val alertsIntent =
            Intent(context, PhoneAlertsActivity::class.java)
        alertsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        alertsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return alertsIntent
    }

    override fun createForgotPasswordIntent(context: Context?): Intent {
        val forgotPass =
            Intent(context, AuthenticationActivity::class.java)
        forgotPass.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // This intent targets the same screen as createAuthIntent; only this AUTH.ACTION extra
        // tells the two apart.
        forgotPass.putExtra("AUTH.ACTION", "FORGOT")
        return forgotPass
    }

    override fun createValleTiaIntent(context: Context?, calculatorMode: Int): Intent {
        val valleTiaIntent =
            Intent(context, ValleTiaActivity::class.java)
        valleTiaIntent.putExtra("ValleTiaActivity.calculatorType", calculatorMode)
        return valleTiaIntent
    }

    override fun createAgencySearchIntent(
        context: Context?,
        searchCriteria: SearchCriteria?,
        isDeepLinked: Boolean
    ): Intent {
        val searchResultIntent =
            Intent(context, AgencySearchResultsActivity::class.java)
        // The agency results intent reuses the phone results key for the deep-link flag.
        searchResultIntent.putExtra("PhoneSearchResultsActivity.deepLinked", isDeepLinked)
        searchResultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        searchResultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The nullable cast lets a null criteria pass through as a null extra, where the other
        // builders require a non-null value.
        searchResultIntent.putExtra("SearchCriteria", searchCriteria as Parcelable?)
        return searchResultIntent
    }
}
