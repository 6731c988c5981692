package com.seltazo.core.models

/**
 * One suggestion of the token box; the suggestions are chips (AutocompleteFragmentView.getSuggestions).
 */
typealias AutoCompleteItemData = com.seltazo.component.tokenAutoComplete.Chip
