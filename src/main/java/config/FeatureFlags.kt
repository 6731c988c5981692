package config

import app.resources.BooleanIds
import com.seltazo.App

/**
 * Written from its caller (ListingFragment2): app features switched on or off per build through
 * boolean resources.
 */
class FeatureFlags private constructor() {

    /** Whether a listing offers the "report this listing" link. */
    fun isReportListingEnabled(): Boolean = App.getBoolean2(BooleanIds.reportListingEnabled)

    companion object {
        private val instance = FeatureFlags()

        @JvmStatic
        fun getInstance(): FeatureFlags = instance
    }
}
