/*
 * A contact dialog for the auction card. The factory packs the message model, a date range, a
 * description, a link and a location into the arguments, plus a fixed position-on-page tag.
 * onCreateView reads the extra values back into fields before the parent creates the view. When
 * the parent reports the message as sent, onMessageSent opens a details dialog with those same
 * values and then calls goBackIfActive.
 */
package com.seltazo.view.impl.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.preferences.AppPreferences
import com.seltazo.core.models.DateRange
import com.seltazo.core.models.listing.BaseListingMessage

class AuctionContactMessageDialog : ListingContactMessageDialogFragment() {

    /**
     * These fields stay null until onCreateView reads them from the arguments, and they stay null
     * when the arguments lack a key.
     */
    private var showDate: DateRange? = null
    private var listingDescription: String? = null
    private var listingLink: String? = null
    private var contactTracker: AppPreferences? = null
    private var listingLocation: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The keys here must match the ones newInstance writes. If there are no arguments, the
        // fields keep whatever values they already had.
        arguments?.also {
            showDate = it.getParcelable("SHOW_DATE")
            listingDescription = it.getString("LISTING_DESCRIPTION")
            listingLink = it.getString("LISTING_LINK")
            listingLocation = it.getString("LISTING_LOCATION")
        }
        contactTracker = AppPreferences()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onMessageSent() {
        // The details dialog is shown through the same fragment manager that hosts this dialog,
        // and goBackIfActive runs only after that call.
        ListingContactDetailsFragment.createWithShowDate(
            listingMessage,
            showDate,
            listingDescription,
            listingLink,
            listingLocation
        ).show(
            parentFragmentManager,
            "ListingShowDayContactMessageDialogFragment.messageSentDialog"
        )
        goBackIfActive()
    }

    companion object Factory {
        fun newInstance(
            model: BaseListingMessage?,
            showDate: DateRange?,
            listingDescription: String?,
            listingLink: String?,
            listingLocation: String?
        ): AuctionContactMessageDialog {
            val dialogFragment = AuctionContactMessageDialog()
            dialogFragment.arguments = Bundle().apply {
                // The model and position keys use the parent's key prefix, unlike the plain keys
                // this class reads back itself.
                putParcelable("ListingContactMessageDialogFragment.model", model)
                putParcelable("SHOW_DATE", showDate)
                putString("LISTING_DESCRIPTION", listingDescription)
                putString("LISTING_LINK", listingLink)
                putString("LISTING_LOCATION", listingLocation)

                // The value "attend_auction_card" marks the auction card as the place the contact
                // started from.
                putString(
                    "ListingContactMessageDialogFragment.position_on_page",
                    "attend_auction_card"
                )
            }
            return dialogFragment
        }
    }
}
