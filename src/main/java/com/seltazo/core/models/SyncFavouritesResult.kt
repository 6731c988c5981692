/*
 * Data holder pairing locally updated AddFavouriteViewHolder entries with an optional error.
 */
package com.seltazo.core.models

import app.model.ListingChange as AddFavouriteViewHolder

data class SyncFavouritesResult(
        var favouritesUpdatedLocally: List<AddFavouriteViewHolder>? = null,
        var error: Throwable? = null
)
