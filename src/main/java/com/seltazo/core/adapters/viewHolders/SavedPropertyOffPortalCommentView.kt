/*
 * Shows one off-portal saved listing as a row with a summary line built from bedrooms, property
 * type and suburb, an optional comment, and a button that toggles the favourite. bindListing
 * stores the listing number so a later button tap knows which listing to toggle. Each tap is
 * handed to a debouncer made in onFinishInflate, which runs the toggle in the background through
 * AsyncTaskRunner. The lifecycle owner is held weakly; the view is registered in setLifecycleOwner
 * and removed in doCleanup.
 */
package com.seltazo.core.adapters.viewHolders

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.common.ActionCallback
import app.core.AsyncTaskRunner
import app.debounce.Debouncer
import app.resources.ResourceIds
import app.ui.binding.SavedPropertyCommentBinding
import com.seltazo.App
import com.seltazo.core.models.UserFavouriteSummary
import com.seltazo.core.models.searchResults.ListingSearchResult
import com.seltazo.view.impl.BaseBindingLinearLayout
import java.lang.ref.WeakReference

class SavedPropertyOffPortalCommentView(context: Context?, attr: AttributeSet?) :
    BaseBindingLinearLayout<SavedPropertyCommentBinding>(context, attr) {

    private var lifecycleOwnerRef: WeakReference<LifecycleOwner>? = null

    override fun doCleanup() {
        super.doCleanup()
        lifecycleOwnerRef?.get()?.lifecycle?.removeObserver(this)
    }

    private var listingNumber: String? = null

    /**
     * Whole values drop the decimal: 3.0f gives "3", while 2.5f gives "2.5".
     */
    private fun formatBedrooms(bedrooms: Float?): String {
        if (bedrooms != null && bedrooms.toDouble() % 1 == 0.toDouble()) {
            return bedrooms.toInt().toString()
        }
        return bedrooms.toString()
    }

    private var debouncer: Debouncer? = null

    fun bindListing(listing: ListingSearchResult, comment: String?) {
        // A null or empty comment hides the whole content layout.
        if (comment.isNullOrEmpty())
            binding.contentLayout.visibility = View.GONE
        else
            binding.contentLayout.visibility = View.VISIBLE

        listingNumber = listing.listingNumber

        // A null or zero bedroom count uses the phrasing without a count.
        if (listing.bedrooms != null && listing.bedrooms != 0f) {
            binding.messageText.text = App.currentActivityHolder.getString(
                ResourceIds.bedroomsPropertyInSuburb,
                formatBedrooms(listing.bedrooms),
                listing.propertyType?.description,
                listing.suburbName
            )
        } else {
            binding.messageText.text = App.currentActivityHolder.getString(
                ResourceIds.propertyInSuburb,
                listing.propertyType?.description,
                listing.suburbName
            )
        }
        // A null comment leaves the old text in place, but the content layout is already hidden in
        // that case.
        if (comment != null) {
            binding.dateText.text = comment
        }
        binding.actionButton.setOnClickListener {
            scheduleFavouriteToggle()
        }
    }

    private fun scheduleFavouriteToggle() {
        // Nothing runs if the debouncer has not been created yet, which happens only after
        // inflation.
        debouncer?.schedule {
            AsyncTaskRunner().execute(
                object :
                    ActionCallback {
                    override fun onPreExecute() {}

                    override fun doInBackground() {
                        // Reads the listing number when the task runs, so it uses whatever listing
                        // was bound last.
                        listingNumber?.let {
                            // Only the listing number is passed; the other three arguments are
                            // fixed null, false and null.
                            UserFavouriteSummary.toggleFavourite(it, null, false, null)
                        }
                    }

                    override fun onPostExecute() {}
                })
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = SavedPropertyCommentBinding.bind(this)
        // One debouncer per view, created alongside the binding.
        debouncer = Debouncer()
    }

    fun setLifecycleOwner(owner: LifecycleOwner) {
        // Drops the previous owner's registration before adding this one, so repeated calls leave
        // one registration.
        lifecycleOwnerRef?.get()?.lifecycle?.removeObserver(this)
        lifecycleOwnerRef = WeakReference<LifecycleOwner>(owner)

        lifecycleOwnerRef?.get()?.lifecycle?.addObserver(this)
    }
}
