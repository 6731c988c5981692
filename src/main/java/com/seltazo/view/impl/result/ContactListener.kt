package com.seltazo.view.impl.result

/**
 * The contact views name the listener of ListingContactListener by this name.
 */
typealias ContactListener = ListingContactListener
