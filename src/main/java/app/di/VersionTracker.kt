/*
 * Reports app usage and conversions through Google's conversion tracking library, using IDs from
 * remote config. onStart enables automated usage reporting, onStop reports a conversion with value
 * "1.00", and resume and pause do nothing. LifecycleTrackers calls it only while ad tracking is
 * enabled.
 */
package app.di

import android.content.Context
import app.config.RemoteConfigImpl
import com.google.ads.conversiontracking.AdWordsAutomatedUsageReporter as VersionEvents
import com.google.ads.conversiontracking.AdWordsConversionReporter as VersionReports
import com.seltazo.App

class VersionTracker : LifecycleTracker {
    override fun onStart(context: Context?) {
        VersionEvents.enableAutomatedUsageReporting(context, RemoteConfigImpl.getInstance().adwordsConversionId)
    }
    override fun onResume(context: Context?) {}
    override fun onStop() {
        // onStop receives no context, so the current activity from App is used and may be null.
        val context: Context? = App.currentActivityHolder
        val adwordsID = RemoteConfigImpl.getInstance().adwordsConversionId
        val adwordsLabel = RemoteConfigImpl.getInstance().trackingCode
        VersionReports.reportWithConversionId(context, adwordsID, adwordsLabel, "1.00", true)
    }
    override fun onPause(context: Context?) {}

    companion object
}
