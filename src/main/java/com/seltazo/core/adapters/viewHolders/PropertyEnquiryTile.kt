/*
 * Shows one user enquiry as a card: the enquired listing, the enquiry date, and a comment that can
 * be edited in an expandable footer. populate() hides every optional section, then bindListingTile
 * picks the details tile or the grouped header tile, and bindEnquiry picks the off-portal comment
 * view or the inline editor. setPageDetails and setSearchCriteria must be called before populate,
 * because bindListingTile dereferences both with !!. A changed comment is sent through
 * UserRepositoryImpl on the io scheduler, and SaveCommentCallback handles the result on the main
 * scheduler. The tile observes a weakly held LifecycleOwner and unregisters itself in doCleanup.
 */
package com.seltazo.core.adapters.viewHolders

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import app.ui.binding.PropertyEnquiryTileBinding
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.UserEnquiryDetail
import com.seltazo.view.impl.BindingCardView
import java.lang.ref.WeakReference
import page.PageDetails2
import app.lifecycle.ErrorHandlingPresenter
import app.resources.DrawableRes
import app.resources.ResourceIds
import app.scheduling.SchedulerFactory
import app.search.UserRepositoryImpl
import app.util.DateUtils
import app.util.TextFormatter2

class PropertyEnquiryTile(context: Context, attrs: AttributeSet?) : BindingCardView<PropertyEnquiryTileBinding>(context, attrs), EnquiryTileView {

    private var pageDetails: PageDetails2? = null
    private var searchCriteria: SearchCriteria? = null
    private var enquiryDetail: UserEnquiryDetail? = null
    /**
     * Held through a WeakReference so the tile does not keep the owner reachable;
     * setLifecycleOwner and doCleanup both use it to remove this observer.
     */
    private var lifecycleOwnerRef: WeakReference<LifecycleOwner>? = null


    /**
     * Runs the parent cleanup first, then removes this tile from the lifecycle it was registered
     * with, if one was set.
     */
    override fun doCleanup() {

        super.doCleanup()

        if (this.lifecycleOwnerRef != null) {
            this.lifecycleOwnerRef!!.get()!!.lifecycle.removeObserver(this)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Every other method reads this.binding, so none of them may run before inflation has
        // finished.
        val binding = PropertyEnquiryTileBinding.bind(this)

        this.binding = binding
    }

    /**
     * Hides both listing tiles and the off-portal view first, so a reused tile shows only the
     * sections this enquiry selects; the enquiry date must be non-null, because of the !!.
     */
    fun populate(userEnquiryDetail: UserEnquiryDetail) {

        this.enquiryDetail = userEnquiryDetail

        this.binding.detailsSection.root.visibility = View.GONE
        this.binding.headerSection.root.visibility = View.GONE
        this.binding.enquirySection.offPortalCommentView.visibility = View.GONE

        this.binding.enquirySection.enquiryDateText.visibility = View.VISIBLE

        // The same formatted date appears again in the footer's secondaryText further down.
        this.binding.enquirySection.enquiryDateText.text = context.getString(
            ResourceIds.enquiredOnDate,
            DateUtils.formatShortDate(userEnquiryDetail.enquiry?.date!!)
        )

        //Comments section

        //Header
        this.binding.footerSection.titleText.visibility = View.GONE
        //Expand or Collapse
        this.binding.footerSection.frameLayout.visibility = View.GONE

        // bindEnquiry runs after bindListingTile, so its titleText and favouriteImage visibility
        // settings replace the defaults set above.
        bindListingTile(userEnquiryDetail)
        bindEnquiry(userEnquiryDetail)

        this.binding.footerSection.actionButton.setOnClickListener { saveComment() }

        //Footer
        this.binding.footerSection.secondaryText.visibility = View.VISIBLE

        this.binding.footerSection.secondaryText.text = context.getString(
            ResourceIds.enquiredOnDate,
            DateUtils.formatShortDate(userEnquiryDetail.enquiry?.date!!)
        )

        // Passing null makes toggleCommentEditor simply flip the expanded state, while the second
        // button discards unsaved edits.
        this.binding.footerSection.titleText.setOnClickListener { toggleCommentEditor(null) }
        this.binding.footerSection.secondButton.setOnClickListener { resetCommentText() }
    }

    private fun bindListingTile(userEnquiryDetail: UserEnquiryDetail) {

        // An off-portal listing always uses the details tile, even when it is grouped; only
        // on-portal grouped listings use the header tile, and listing must be non-null here.
        if (userEnquiryDetail.listing?.isOffPortal!! || !userEnquiryDetail.listing!!.isGroupedListing) {

            //Single Listing/Commercial Listing cards

            with(this.binding.detailsSection.root) {
                setPageDetails(this@PropertyEnquiryTile.pageDetails!!)
                setSearchCriteria(this@PropertyEnquiryTile.searchCriteria!!)
                if (userEnquiryDetail.listing != null) {
                    bindListing(userEnquiryDetail.listing!!, null)
                }
            }

            // The location image is hidden on this card whichever listing is bound.
            this.binding.detailsSection.root.locationImage.visibility = View.GONE
            this.binding.detailsSection.root.visibility = View.VISIBLE

        } else {

            //Grouped Listing card

            with(this.binding.headerSection.root as GroupListingTileView) {
                setPageDetails(this@PropertyEnquiryTile.pageDetails!!)
                setSearchCriteria(this@PropertyEnquiryTile.searchCriteria!!)
                if (userEnquiryDetail.listing != null) {
                    bindListing(userEnquiryDetail.listing!!)
                }
            }

            this.binding.headerSection.root.visibility = View.VISIBLE
        }
    }

    private fun bindEnquiry(userEnquiryDetail: UserEnquiryDetail) {

        // For off-portal listings the comment goes to offPortalCommentView together with the
        // listing, and the footer title, favourite icon and divider are hidden.
        if (userEnquiryDetail.listing?.isOffPortal == true) {

            //Off-portal/Offline Listing card

            this.binding.enquirySection.offPortalCommentView.bindListing(
                userEnquiryDetail.listing!!,
                userEnquiryDetail.enquiry?.comments
            )
            this.binding.enquirySection.offPortalCommentView.visibility = View.VISIBLE
            this.binding.footerSection.titleText.visibility = View.GONE
            this.binding.detailsSection.root.favouriteImage.visibility = View.GONE
            this.binding.enquirySection.headerDivider.visibility = View.GONE

        } else {
            //Single Listing/Commercial Listing cards/Grouped Listing card

            this.binding.footerSection.inputView.tag = ""

            this.binding.footerSection.titleText.visibility = View.VISIBLE
            this.binding.detailsSection.root.favouriteImage.visibility = View.VISIBLE

            // The editor starts with the stored comment, and the placeholder is refreshed from the
            // same value.
            this.binding.footerSection.inputView.text = userEnquiryDetail.enquiry?.comments

            updatePlaceholder(userEnquiryDetail)

            // The tag holds the saved comment, trimmed of leading and trailing control/space characters
            this.binding.footerSection.inputView.tag =
                userEnquiryDetail.enquiry?.comments?.trim { it <= ' ' }

            // Editor visibility follows the stored isExpanded flag, so a rebound tile keeps its
            // open or closed state.
            binding.footerSection.frameLayout.visibility =
                if (userEnquiryDetail.isExpanded) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            // Must come after the visibility is set, because the icon is derived from
            // frameLayout's current visibility.
            updateExpandIcon()
        }
    }

    /**
     * The summary line shows only while the editor is collapsed: the add-comment prompt if the
     * comment is blank, otherwise the comment passed through TextFormatter2.removeTrailingChar
     * with '.'.
     */
    fun updatePlaceholder(userEnquiryDetail: UserEnquiryDetail) {
        this.binding.footerSection.primaryText.visibility =
            if (userEnquiryDetail.isExpanded) {
                View.GONE
            } else {
                View.VISIBLE
            }

        this.binding.footerSection.primaryText.text =
            if (TextFormatter2.isBlankText(userEnquiryDetail.enquiry?.comments)) {
                context.getString(ResourceIds.addCommentPrompt)
            } else {

                TextFormatter2.removeTrailingChar(
                    userEnquiryDetail.enquiry?.comments,
                    '.'
                )
            }
    }

    /**
     * Reads frameLayout visibility rather than isExpanded, so callers update visibility first.
     */
    private fun updateExpandIcon() {
        this.binding.footerSection.iconImage.setImageResource(
            if (binding.footerSection.frameLayout.visibility == View.VISIBLE) {
                DrawableRes.collapseArrow
            } else {
                DrawableRes.expandArrow
            }
        )
    }

    /**
     * Input is trimmed of characters at or below space before comparing; for example, stored
     * "Good" and input "  Good \n" match, so nothing is sent and the editor just collapses with
     * the saved toast.
     */
    private fun saveComment() {
        val text = this.binding.footerSection.inputView.text.toString().trim { it <= ' ' }

        val oldComments = this.enquiryDetail?.enquiry?.comments
        if (oldComments != text) {
            // If the enquiry id is null, nothing is sent and no toast appears; the id is narrowed
            // with toInt before the call.
            this.enquiryDetail?.enquiry?.id?.let { enquiryId ->
                UserRepositoryImpl()
                    .fetchAgentListings(enquiryId.toInt(), text)
                    .subscribeOn(SchedulerFactory.get().io())
                    .observeOn(SchedulerFactory.get().main())
                    .subscribe(SaveCommentCallback(text))
            }
        } else {
            toggleCommentEditor(true)
            Toast.makeText(context,
                context.getString(ResourceIds.commentSaved),
                Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Restores the stored comment, or empty text if there is none.
     */
    private fun resetCommentText() {
        this.binding.footerSection.inputView.text = this.enquiryDetail?.enquiry?.comments ?: ""
    }

    /**
     * Always flips isExpanded first, then a non-null argument overrides it with its negation: null
     * toggles, true collapses and false expands. For example, expanded plus true flips to false
     * and is then set to false.
     */
    private fun toggleCommentEditor(hideCommentEditor: Boolean?) {
        this.enquiryDetail?.let { enquiryDetail ->
            enquiryDetail.isExpanded = !enquiryDetail.isExpanded
        }

        this.enquiryDetail?.let { enquiryDetail ->
            hideCommentEditor?.let {
                enquiryDetail.isExpanded = !it
            }
        }

        // The !! requires populate to have set enquiryDetail beforehand.
        this.binding.footerSection.frameLayout.visibility =
            enquiryDetail!!.isExpanded.let {
                if (it) View.VISIBLE
                else View.GONE
            }

        updateExpandIcon()
        this.enquiryDetail?.let {
            updatePlaceholder(it)
        }

    }

    /**
     * Unregisters from any previous owner before switching, so the tile never observes two
     * lifecycles at once.
     */
    override fun setLifecycleOwner(owner: LifecycleOwner) {
        if (this.lifecycleOwnerRef != null) {
            this.lifecycleOwnerRef!!.get()!!.lifecycle.removeObserver(this)
        }
        this.lifecycleOwnerRef = WeakReference(owner)
        this.lifecycleOwnerRef!!.get()!!.lifecycle.addObserver(this)
    }

    override fun setPageDetails(pageDetails: PageDetails2) {
        this.pageDetails = pageDetails
    }

    override fun setSearchCriteria(searchCriteria: SearchCriteria) {
        this.searchCriteria = searchCriteria
    }

    /**
     * Keeps the trimmed text that was sent, so the stored comment matches what saveComment
     * compared against.
     */
    private inner class SaveCommentCallback(private val newComment: String) :
        ErrorHandlingPresenter(screenName = "EnquiredProperties") {
        override fun onFinished() {
            super.onFinished()

            // Updating the stored comment makes later saveComment comparisons and resetCommentText
            // use the new value.
            this@PropertyEnquiryTile.enquiryDetail?.enquiry?.apply {
                setComment(newComment)
            }

            // Here the tag takes the raw input text, whereas bindEnquiry stores the trimmed
            // comment.
            this@PropertyEnquiryTile.binding.footerSection.inputView.tag =
                this@PropertyEnquiryTile.binding.footerSection.inputView.text.toString()

            updatePlaceholder(this@PropertyEnquiryTile.enquiryDetail!!)
            // A successful save always collapses the editor and then refreshes the placeholder
            // again.
            toggleCommentEditor(true)

            Toast.makeText(this@PropertyEnquiryTile.context,
                this@PropertyEnquiryTile.context.getString(ResourceIds.commentSaved)
                , Toast.LENGTH_SHORT).show()
        }

        override fun onError(e: Throwable) {
            super.onError(e)

            // A failure forces the editor open, with the unsaved text still in the input, so it
            // can be saved again.
            toggleCommentEditor(false)

            Toast.makeText(this@PropertyEnquiryTile.context,
                this@PropertyEnquiryTile.context.getString(ResourceIds.commentSaveFailed),
                Toast.LENGTH_SHORT).show()

        }
    }
}
