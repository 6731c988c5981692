package com.seltazo.core.adapters.viewHolders

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Stand-in, written from its callers: the root of favourite_tile (FavouriteTileBinding), the row
 * of the favourites list where a listing is added by its number. AddFavouriteViewHolder holds it.
 */
class AddFavouriteListingTileView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
