package com.seltazo.component.tokenAutoComplete

/**
 * The token box's options as the hosting screen keeps them; one class, SearchOptions.
 */
typealias SearchState = SearchOptions
