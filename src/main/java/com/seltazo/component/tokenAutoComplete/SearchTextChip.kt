/*
 * A Chip for free search text with an empty type label; autocomplete text prefixes the text with
 * "Search: ".
 */
package com.seltazo.component.tokenAutoComplete

import android.content.Context

class SearchTextChip(context: Context, private val text: String) : Chip(context) {
    override val typeLabel: String
        get() = ""
    override val displayText: String
        get() = text
    override val autoCompleteText: String
        get() = "Search: $text"
}
