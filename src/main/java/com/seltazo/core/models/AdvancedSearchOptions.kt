/*
 * Six independent boolean options for an advanced search, held as an immutable value.
 */
package com.seltazo.core.models

data class AdvancedSearchOptions(
    val onShow: Boolean,
    val onAuction: Boolean,
    val repossessed: Boolean,
    val isRetirement: Boolean,
    val isSecurityEstateCluster: Boolean,
    val hasAlertId: Boolean
)
