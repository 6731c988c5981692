/*
 * Four boolean property feature filters used by an advanced search.
 */
package com.seltazo.core.models

data class AdvancedSearchFeatures(
    val hasFlatlet: Boolean,
    val hasPool: Boolean,
    val isPetFriendly: Boolean,
    val hasGarden: Boolean
)
