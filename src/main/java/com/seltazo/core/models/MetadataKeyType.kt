/*
 * Source-only StringDef listing the nine allowed metadata key strings, where each constant's value
 * is the same text as its name.
 */
package com.seltazo.core.models

import androidx.annotation.StringDef

/**
 * A new constant must also be listed here for lint to accept it as a MetadataKeyType value.
 */
@StringDef(MetadataKeyType.CurrentActivity, MetadataKeyType.CurrentActivityStack, MetadataKeyType.URL, MetadataKeyType.HTTPCode, MetadataKeyType.SearchCriteria, MetadataKeyType.BondCalculationData, MetadataKeyType.AREA_POLYGON, MetadataKeyType.REFRESH_TOKEN_START, MetadataKeyType.REFRESH_TOKEN_END)
@Retention(AnnotationRetention.SOURCE)
annotation class MetadataKeyType {
    companion object {
        const val CurrentActivity = "CurrentActivity"
        const val CurrentActivityStack = "CurrentActivityStack"
        const val URL = "URL"
        const val HTTPCode = "HTTPCode"
        const val SearchCriteria = "SearchCriteria"
        const val BondCalculationData = "BondCalculationData"
        const val AREA_POLYGON = "AREA_POLYGON"
        const val REFRESH_TOKEN_START = "REFRESH_TOKEN_START"
        const val REFRESH_TOKEN_END = "REFRESH_TOKEN_END"
    }
}
