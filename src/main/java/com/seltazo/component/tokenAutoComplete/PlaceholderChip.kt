/*
 * A Chip with no backing data whose label and texts are all string resources read through the
 * view's own context; display and autocomplete text share one resource.
 */
package com.seltazo.component.tokenAutoComplete

import android.content.Context
import app.resources.ResourceIds

class PlaceholderChip(context: Context) : Chip(context) {
    override val typeLabel: String
        get() = getContext().getString(ResourceIds.placeholderChipLabel)
    override val displayText: String
        get() = getContext().getString(ResourceIds.placeholderChipText)
    override val autoCompleteText: String
        get() = getContext().getString(ResourceIds.placeholderChipText)
}
