/*
 * Builds Intents for IntentFactory2 but starts none of them, so the caller decides when to launch
 * and from which context. Explore and listing intents both target TabExploreActivity and are told
 * apart by the modelType extra: 2 for an explore entry, 1 for a single listing. The two
 * authentication intents share TabAuthenticationActivity and differ only in sending AUTH.TOKEN or
 * AUTH.ACTION. Whenever criteria are passed they go under the plain "SearchCriteria" key, while
 * other extras carry an activity-name prefix, so receivers must read these exact key strings.
 */
package app.util

import android.content.Context
import android.content.Intent
import com.seltazo.core.models.SearchCriteria
import com.seltazo.view.impl.TabAlertsActivity
import com.seltazo.view.impl.TabAreaSearchActivity
import com.seltazo.view.impl.TabAuthenticationActivity
import com.seltazo.view.impl.TabValleTiaActivity
import com.seltazo.view.impl.TabExploreActivity
import pages.PageDetails2

class ActivityIntents : IntentFactory2 {
    override fun createExploreIntent(
        context: Context?,
        listingNumber: Int,
        isDeepLink: Boolean,
        pageDetails: PageDetails2,
        searchCriteria: SearchCriteria
    ): Intent {
        val intent: Intent =
            Intent(context, TabExploreActivity::class.java)
        // TabExploreActivity must branch on this value, because createListingIntent sends the same
        // activity with modelType 1.
        intent.putExtra("TabExploreActivity.modelType", 2)
        // Stored as an Int here, while createListingIntent stores a String under this same key, so
        // the reader has to use the getter that matches the modelType.
        intent.putExtra("TabExploreActivity.listingNumber", listingNumber)
        intent.putExtra("TabExploreActivity.deepLinked", isDeepLink)
        intent.putExtra("SearchCriteria", searchCriteria)
        return intent
    }

    override fun createListingIntent(
        context: Context?,
        listingId: String?,
        transId: Int,
        agentId: Int,
        isDeepLink: Boolean,
        isNewHomeListing: Boolean,
        pageDetails: PageDetails2,
        searchCriteria: SearchCriteria
    ): Intent {
        val intent: Intent =
            Intent(context, TabExploreActivity::class.java)
        // Value 1 marks a single-listing launch; listingId, transId and agentId then travel as
        // listingNumber, reportType and userID.
        intent.putExtra("TabExploreActivity.modelType", 1)
        intent.putExtra("TabExploreActivity.listingNumber", listingId)
        intent.putExtra("TabExploreActivity.reportType", transId)
        intent.putExtra("TabExploreActivity.deepLinked", isDeepLink)
        // gotoResults is only put for deep links; on other launches the extra is absent and the
        // reader gets whatever default it asks for.
        if (isDeepLink) {
            intent.putExtra("TabExploreActivity.gotoResults", true)
        }
        intent.putExtra("TabExploreActivity.userID", agentId)
        intent.putExtra("SearchCriteria", searchCriteria)
        return intent
    }

    override fun createAuthIntent(context: Context?, authToken: String?): Intent {
        val intent: Intent =
            Intent(context, TabAuthenticationActivity::class.java)
        // NEW_TASK lets this intent be started from a non-activity Context, such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("AUTH.TOKEN", authToken)
        return intent
    }

    override fun createAreaSearchIntent(
        context: Context?,
        criteria: SearchCriteria,
        refreshData: Boolean
    ): Intent {
        val intent: Intent =
            Intent(context, TabAreaSearchActivity::class.java)
        // With CLEAR_TOP, if TabAreaSearchActivity is already in the task, the activities above it
        // are finished rather than a second copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("SearchCriteria", criteria)
        return intent
    }

    override fun createAlertsIntent(context: Context?): Intent {
        val intent: Intent =
            Intent(context, TabAlertsActivity::class.java)
        // Same flag pair as the area search intent, but no extras are attached.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return intent
    }

    override fun createForgotPasswordIntent(context: Context?): Intent {
        val i: Intent =
            Intent(context, TabAuthenticationActivity::class.java)
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // This action, sent without any token, is the only thing separating this launch from
        // createAuthIntent, which sends AUTH.TOKEN to the same activity.
        i.putExtra("AUTH.ACTION", "FORGOT")
        return i
    }

    override fun createValleTiaIntent(context: Context?, calculatorType: Int): Intent {
        val intent: Intent =
            Intent(context, TabValleTiaActivity::class.java)
        intent.putExtra("ValleTiaActivity.calculatorType", calculatorType)
        return intent
    }

    override fun createAreaSearchIntentChecked(
        context: Context?,
        criteria: SearchCriteria?,
        refreshData: Boolean
    ): Intent {
        // The !! throws NullPointerException for null criteria before any Intent is built;
        // non-null criteria give exactly the createAreaSearchIntent result.
        return createAreaSearchIntent(context, criteria!!, refreshData)
    }
}
