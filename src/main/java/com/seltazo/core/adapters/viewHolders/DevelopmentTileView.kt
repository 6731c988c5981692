package com.seltazo.core.adapters.viewHolders

/**
 * The development result card under the name the adapters and holders use.
 */
typealias DevelopmentTileView = DevelopmentTileViewHolder
