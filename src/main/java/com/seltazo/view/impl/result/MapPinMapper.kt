package com.seltazo.view.impl.result

/**
 * The contact bar view names the contact bar interface by this name.
 */
typealias MapPinMapper = ListingContactBar
