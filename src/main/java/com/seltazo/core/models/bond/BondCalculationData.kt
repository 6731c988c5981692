/*
 * Bundles the bond costs, data date, prime rate and VAT percentage with the analytics property
 * that IGoogleAnalytics requires.
 */
package com.seltazo.core.models.bond

import com.seltazo.core.models.analytics.GoogleAnalyticsV4
import com.seltazo.core.models.analytics.IGoogleAnalytics

import java.util.Date

class BondCalculationData(
        var bondAndTransferCosts: BondAndTransferCosts? = null,
        var bondDataDate: Date? = null,
        var primeRate: Double = 0.0,
        var vatPercentage: Double = 0.0,
        override var googleAnalyticsV4: GoogleAnalyticsV4? = null) : IGoogleAnalytics {

    /**
     * Needs costs present and nonzero rates, so a primeRate of 0.0 gives false; bondDataDate is
     * not checked.
     */
    fun isValid(): Boolean {
        return bondAndTransferCosts != null && primeRate != 0.0 && vatPercentage != 0.0
    }
}
