package com.seltazo.core.adapters.viewHolders

/**
 * Stand-in name: the adapters call a tile that takes search criteria an ITileView; that is the
 * EnquiryTileView interface (setLifecycleOwner, setPageDetails, setSearchCriteria).
 */
typealias ITileView = EnquiryTileView
