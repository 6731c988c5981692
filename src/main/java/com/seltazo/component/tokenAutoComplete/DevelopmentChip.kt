/*
 * Wraps a DevelopmentSummary as a Chip: the type label is a string resource read through App,
 * while display and autocomplete text come from the development itself.
 */
package com.seltazo.component.tokenAutoComplete

import android.content.Context
import com.seltazo.App
import com.seltazo.core.models.DevelopmentSummary
import app.resources.ResourceIds

class DevelopmentChip(context: Context, val development: DevelopmentSummary) : Chip(context) {
    override val typeLabel: String
        get() = App.getStringValue(ResourceIds.developmentChipLabel)
    override val displayText: String?
        get() = development.name
    override val autoCompleteText: String?
        get() = development.autoCompleteText
}
