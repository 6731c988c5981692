/*
 * Wraps an existing DevelopmentSearchResult by passing it to DevelopmentSearchResult's
 * constructor.
 */
package com.seltazo.core.models.searchResults

import android.annotation.SuppressLint

@SuppressLint("ParcelCreator")
class ShowcasedDevelopmentSearchResult(developmentSearchResult: DevelopmentSearchResult) :
        DevelopmentSearchResult(developmentSearchResult)
