package com.seltazo.view.impl.result

/**
 * Callbacks of the listing contact views (contact cards and the bottom contact bar) to the screen
 * that hosts them; written from its implementation in ListingFragment2.
 */
interface ListingContactListener {
    fun onCallClicked(contactNumber: String, isPrivate: Boolean, sendLead: Boolean)
    fun onMessageClicked(positionOnPage: String)
    fun onWhatsAppClicked(whatsappContactLink: String)
    fun onEmailClicked(emailAddress: String, isPrivate: Boolean)
    fun onContactDetailsViewed(isPrivate: Boolean)
}
