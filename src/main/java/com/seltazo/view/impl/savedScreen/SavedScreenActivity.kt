package com.seltazo.view.impl.savedScreen

/**
 * The saved screen (favourites, saved searches, enquiries) that the phone navigation opens; the
 * screen is TabSavedActivity.
 */
typealias SavedScreenActivity = TabSavedActivity
