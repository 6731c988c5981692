package contracts

/**
 * The screens of this package name the listing-action host by this name.
 */
typealias ListingActionListener = listeners.ListingActionListener
