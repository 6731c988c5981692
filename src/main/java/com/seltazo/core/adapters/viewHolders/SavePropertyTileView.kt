/*
 * Shows one saved listing as a card tile with an optional editable comment. bind hides every
 * section, then bindListingDetails shows either a plain details tile or a grouped-listing header,
 * and bindDetails shows either the off-portal price section or the comment action bar.
 * setPageDetails and setSearchCriteria must be called before bind, because without them the
 * listing section stays hidden. Whether the comment editor is open is stored on the
 * UserFavouriteDetail itself. The input view's tag holds the last saved, trimmed comment so an
 * edit can be reverted. Saving runs the sync call on the io scheduler and updates the views on the
 * main one.
 */
package com.seltazo.core.adapters.viewHolders

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import app.common.PageDetails2
import app.lifecycle.ErrorHandlingPresenter
import app.resources.DrawableRes
import app.resources.ResourceIds
import app.scheduling.SchedulerFactory
import app.search.FavouritesSyncService
import app.ui.binding.SavePropertyTileBinding
import app.util.TextFormatter2
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.UserFavouriteDetail
import com.seltazo.view.impl.BindingCardView
import java.lang.ref.WeakReference

class SavePropertyTileView(context: Context, attr: AttributeSet?) :
    BindingCardView<SavePropertyTileBinding>(context, attr), EnquiryTileView {

    /**
     * Set through setPageDetails; bindListingDetails returns early while this or mSearchCriteria
     * is null, which leaves both listing sections hidden.
     */
    protected var mPageDetails: PageDetails2? = null

    protected var mSearchCriteria: SearchCriteria? = null

    /**
     * The item currently shown; the async save callback compares against it to tell whether the
     * tile was rebound to another item meanwhile.
     */
    protected var userFavouriteDetail: UserFavouriteDetail? = null

    /**
     * Held weakly so the view does not keep its owner alive; it is also used to unregister from
     * the previous owner.
     */
    private var lifecycleOwnerRef: WeakReference<LifecycleOwner>? = null

    override fun setPageDetails(pageDetails: PageDetails2) {
        mPageDetails = pageDetails
    }

    override fun setSearchCriteria(searchCriteria: SearchCriteria) {
        mSearchCriteria = searchCriteria
    }

    override fun doCleanup() {
        super.doCleanup()
        lifecycleOwnerRef?.get()?.lifecycle?.removeObserver(this)
    }

    fun bind(userFavouriteDetail: UserFavouriteDetail) {

        this.userFavouriteDetail = userFavouriteDetail

        // Every section starts hidden because the tile can be rebound to a different item; the two
        // helpers below reveal only the sections that apply.
        binding.details.root.visibility = View.GONE
        binding.header.root.visibility = View.GONE
        binding.priceSection.root.visibility = View.GONE
        binding.actionBar.root.visibility = View.GONE
        binding.actionBar.frameLayout.visibility = View.GONE

        bindListingDetails(userFavouriteDetail)
        bindDetails(userFavouriteDetail)

        binding.actionBar.actionButton.setOnClickListener {
            saveComments()
        }

        // Tapping anywhere on the action bar opens or closes the editor, while the title text
        // reverts unsaved edits.
        binding.actionBar.root.setOnClickListener {
            toggleCommentEditor()
        }

        binding.actionBar.titleText.setOnClickListener {
            restoreComments()
        }
    }

    // The edit field's tag holds the last saved comment, so edits can be reverted.
    private fun restoreComments() {
        val text = binding.actionBar.inputView.tag as String?
        binding.actionBar.inputView.text = text
    }

    private fun saveComments() {
        // Trimming every character up to and including a space matches the trim applied to the tag
        // in bindDetails, so an untouched comment compares equal.
        val comment = binding.actionBar.inputView.text.toString().trim { it <= ' ' }
        // Example: stored "Nice", typed " Nice " trims to "Nice", so no request is sent; the
        // editor just closes and the toast still shows.
        if (userFavouriteDetail?.comments != comment) {
            val searchService = FavouritesSyncService()
            // With no id nothing is sent and no toast appears.
            userFavouriteDetail?.id?.let { id ->
                val detail = userFavouriteDetail
                val schedulers = SchedulerFactory.SchedulerProvidersCompanion.get()
                searchService.searchFavouriteListings(id.toInt(), comment)
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.main())
                    .subscribe(object : ErrorHandlingPresenter() {
                        override fun onFinished() {
                            detail?.setComments(comment)
                            // Views are touched only if the tile still shows the same item, so
                            // another item's comment is not overwritten.
                            if (userFavouriteDetail === detail) {
                                binding.actionBar.inputView.tag = binding.actionBar.inputView.text.toString()
                                updateCommentText(detail)
                            }
                            Toast.makeText(context, context.getString(ResourceIds.commentSaved), Toast.LENGTH_SHORT).show()
                        }
                    })
            }
        } else {
            // Passing true forces the editor closed whatever its current state.
            toggleCommentEditor(true)
            Toast.makeText(context, context.getString(ResourceIds.commentSaved), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Reads frameLayout's visibility, so call this after that visibility has been changed.
     */
    private fun updateExpandIcon() {
        binding.actionBar.iconImage.setImageResource(
            if (binding.actionBar.frameLayout.visibility == View.VISIBLE)
                DrawableRes.expandedIcon
            else
                DrawableRes.collapsedIcon
        )
    }

    private fun bindDetails(userFavouriteDetail: UserFavouriteDetail) {
        // Off-portal items get the price section with their comment and no action bar or favourite
        // icon.
        if (userFavouriteDetail.isOffPortal) {
            userFavouriteDetail.listing?.let {
                binding.priceSection.root.bindListing(it, userFavouriteDetail.comments)
            }
            binding.priceSection.root.visibility = View.VISIBLE
            binding.actionBar.root.visibility = View.GONE
            binding.details.root.favouriteImage.visibility = View.GONE
        } else {
            // Cleared first so a rebound tile whose item has no id keeps no earlier saved comment.
            binding.actionBar.inputView.tag = ""
            userFavouriteDetail.id?.let { id ->
                binding.actionBar.root.visibility = View.VISIBLE
                binding.details.root.favouriteImage.visibility = View.VISIBLE
                binding.actionBar.inputView.text = userFavouriteDetail.comments
                updateCommentText(userFavouriteDetail)

                // The input shows the raw comment, while the tag keeps the trimmed copy that
                // saveComments compares against.
                binding.actionBar.inputView.tag = userFavouriteDetail.comments?.trim { it <= ' ' }
                // The open or closed state comes from the model, so it survives rebinding.
                binding.actionBar.frameLayout.visibility =
                    if (userFavouriteDetail.isExpanded) View.VISIBLE else View.GONE
                updateExpandIcon()
            }
        }
    }

    private fun bindListingDetails(userFavouriteDetail: UserFavouriteDetail) {

        val pageDetails = mPageDetails ?: return
        val criteria = mSearchCriteria ?: return

        // The plain details tile is used when the item is off-portal or its listing is not
        // grouped, which includes a null listing; only grouped on-portal listings use the header.
        if (userFavouriteDetail.isOffPortal || userFavouriteDetail.listing?.isGroupedListing != true) {
            binding.details.root.setPageDetails(pageDetails)
            binding.details.root.setSearchCriteria(criteria)
            userFavouriteDetail.listing?.let {
                binding.details.root.bindListing(it, null)
            }
            binding.details.root.locationImage.visibility = View.GONE
            binding.details.root.visibility = View.VISIBLE
        } else {
            (binding.header.root as GroupListingTileView).setPageDetails(pageDetails)
            (binding.header.root as GroupListingTileView).setSearchCriteria(criteria)
            userFavouriteDetail.listing?.let { (binding.header.root as GroupListingTileView).bindListing(it) }
            binding.header.root.visibility = View.VISIBLE
        }
    }

    private fun toggleCommentEditor(hideCommentEditor: Boolean? = null) {
        // Flips the state, then true overrides it: expanded true with null gives false, and any
        // state with true gives false. bind must have run first.
        userFavouriteDetail!!.isExpanded = !userFavouriteDetail!!.isExpanded
        if (hideCommentEditor == true) userFavouriteDetail!!.isExpanded = false
        binding.actionBar.frameLayout.visibility =
            if (userFavouriteDetail!!.isExpanded) View.VISIBLE else View.GONE
        updateExpandIcon()
        updateCommentText(userFavouriteDetail)
    }

    override fun setLifecycleOwner(owner: LifecycleOwner) {
        // Unregisters from the old owner before registering with the new one, so the view never
        // stays registered twice.
        lifecycleOwnerRef?.get()?.lifecycle?.removeObserver(this)
        lifecycleOwnerRef = WeakReference<LifecycleOwner>(owner)

        lifecycleOwnerRef?.get()?.lifecycle?.addObserver(this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The binding exists only after inflation, so bind and the click handlers depend on this
        // having run.
        binding = SavePropertyTileBinding.bind(this)
    }

    fun updateCommentText(userFavouriteDetail: UserFavouriteDetail?) {
        // The summary line is visible only while the editor is closed; a blank comment shows the
        // placeholder string instead.
        binding.actionBar.primaryText.visibility =
            if ((userFavouriteDetail != null && !userFavouriteDetail.isExpanded)) View.VISIBLE else View.GONE

        binding.actionBar.primaryText.text =
            if (TextFormatter2.isBlankText(userFavouriteDetail?.comments)) {
                context.getString(ResourceIds.commentPlaceholder)
            } else {
                TextFormatter2.removeTrailingChar(userFavouriteDetail?.comments, '.')
            }
    }
}
