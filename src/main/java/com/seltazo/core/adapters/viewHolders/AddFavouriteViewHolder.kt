/*
 * Holds the add-favourite tile, built with no lifecycle owner, a default PageDetails and
 * SearchCriteria(1).
 */
package com.seltazo.core.adapters.viewHolders

import com.seltazo.core.models.PageDetails
import com.seltazo.core.models.SearchCriteria

class AddFavouriteViewHolder(view: AddFavouriteListingTileView) :
    BaseTileViewHolder(view, null, PageDetails(), SearchCriteria(1))
