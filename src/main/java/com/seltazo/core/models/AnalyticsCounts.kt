/*
 * Saved-search and favourite totals, with a truncated percentage of unalertable saved searches.
 */
package com.seltazo.core.models

open class AnalyticsCounts(

    val TotalSavedSearches: Int,
    val TotalFavourites: Int,
    val TotalUnAlertableSavedSearches: Int) {

    fun GetPercentageUnalertableSavedSearch(): Int {
        // Integer division truncates, so 3 of 7 gives 300 / 7 = 42; zero saved searches returns 0
        // and so avoids dividing by zero.
        return if (TotalSavedSearches > 0) TotalUnAlertableSavedSearches * 100 / TotalSavedSearches else 0
    }
}
