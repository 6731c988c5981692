/*
 * Source-only annotation grouping the integer tab indexes, 0 to 4, of the report wizard.
 */
package com.seltazo.core.models

@Retention(AnnotationRetention.SOURCE)
annotation class ReportListingWizardTab {
    companion object {
        const val SELECT_USER_CATEGORY = 0
        const val CONSUMER = 1
        const val ESTATE_AGENT = 2
        const val INCORRECT_INFORMATION = 3
        const val MORE_DETAILS = 4
    }
}
