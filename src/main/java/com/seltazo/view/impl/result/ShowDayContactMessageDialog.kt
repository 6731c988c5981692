/*
 * A contact dialog for the show-day card. The factory packs the message model, a date range, a
 * description, a link and a location into the arguments, along with a fixed position-on-page tag.
 * onCreateView copies the extra values into fields before the parent builds the view. When the
 * parent reports the message as sent, onMessageSent opens a details dialog with those values and
 * then calls goBackIfActive.
 */
package com.seltazo.view.impl.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.preferences.AppPreferences
import com.seltazo.core.models.DateRange
import com.seltazo.core.models.listing.BaseListingMessage

class ShowDayContactMessageDialog : ListingContactMessageDialogFragment() {

    /**
     * These fields stay null until onCreateView runs, and they also stay null when the arguments
     * lack a key.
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
        // The keys read here must match the ones newInstance writes. If there are no arguments,
        // the fields are left as they were.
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
        // The details dialog is shown through the fragment manager that hosts this dialog, and
        // goBackIfActive is called only after it is shown.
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
        ): ShowDayContactMessageDialog {
            val dialogFragment = ShowDayContactMessageDialog()
            dialogFragment.arguments = Bundle().apply {
                // The model and position keys carry the parent's key prefix. The remaining keys
                // are plain and are read back by this class.
                putParcelable("ListingContactMessageDialogFragment.model", model)
                putParcelable("SHOW_DATE", showDate)
                putString("LISTING_DESCRIPTION", listingDescription)
                putString("LISTING_LINK", listingLink)
                putString("LISTING_LOCATION", listingLocation)
                // The value "attend_show_day_card" records the show-day card as the place the
                // contact started from.
                putString(
                    "ListingContactMessageDialogFragment.position_on_page",
                    "attend_show_day_card"
                )
            }
            return dialogFragment
        }
    }
}
