package com.seltazo.component.tokenAutoComplete

/**
 * The token box's options as the area screens build them; one class, SearchOptions.
 */
typealias TokenAutoCompleteConfig = SearchOptions
