package com.seltazo.view.impl.result

import com.seltazo.core.models.ContactPerson

/**
 * The sticky contact bar of a listing screen: its call and message buttons, the listener they
 * report to, and whether it is shown.
 */
interface ListingContactBar {
    fun setContactButtons(contactNumber: String?, callButtonText: String?, messageButtonText: String?)

    fun setContactPerson(contact: ContactPerson?, callButtonText: String?, messageButtonText: String?)

    fun setListingContactBarListener(listener: ContactListener?)

    fun setVisible(visible: Boolean)
}
