package com.seltazo.core.adapters.viewHolders

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Root of the favourite_tile layout (the incentive tile of the favourites list); its children are
 * reached through FavouriteTileBinding.
 */
class AddFavouriteListingTileView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
