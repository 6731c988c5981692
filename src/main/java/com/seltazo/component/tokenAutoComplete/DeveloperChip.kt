/*
 * Wraps a DeveloperSummary as a Chip whose type label is a fixed string resource, read through
 * App, and whose display and autocomplete text come from the developer.
 */
package com.seltazo.component.tokenAutoComplete

import android.content.Context
import com.seltazo.App
import com.seltazo.core.models.DeveloperSummary
import app.resources.ResourceIds

class DeveloperChip(
    context: Context,
    val developer: DeveloperSummary
) : Chip(context) {
    override val typeLabel: String
        get() = App.getStringValue(ResourceIds.developerChipLabel)
    override val displayText: String?
        get() = developer.name
    override val autoCompleteText: String?
        get() = developer.autoCompleteText
}
