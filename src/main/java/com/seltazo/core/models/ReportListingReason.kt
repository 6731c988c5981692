/*
 * Holds one listing-report reason, compared and hashed by both type id and description; the
 * companion fetches the full list from a new SearchService on each call.
 */
package com.seltazo.core.models

import app.search.SearchService
import equality.EqualityChecker

class ReportListingReason(
    val reasonTypeId: Int,
    val description: String?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is ReportListingReason) {
            return false
        }

        return EqualityChecker.longsEqual(reasonTypeId.toLong(), other.reasonTypeId.toLong()) &&
            EqualityChecker.objectsEqual(description, other.description)
    }

    override fun hashCode(): Int = 31 * reasonTypeId + (description?.hashCode() ?: 0)

    /**
     * The shown text falls back to a fixed message when description is null.
     */
    override fun toString(): String = description ?: "Reason not provided"

    companion object {
        fun getReportListingReasons(): List<ReportListingReason> {
            return SearchService().getReportListingReasons()
        }
    }
}
