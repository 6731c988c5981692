/*
 * Collects a description, name and email for a listing report and submits it. initListing builds
 * the ReportListing from the listing number, reason and reporter type, then sets up the title. A
 * ReportListingSubmitEvent validates the form, copies the inputs into that model and sends it
 * through ListingRepository on a background scheduler. SubmitCallback then dismisses the progress
 * dialog and either posts ReportCompletedEvent with a toast or offers a retry dialog. The model is
 * kept across recreation as a parcelable.
 */
package com.seltazo.view.impl

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.seltazo.App
import com.seltazo.core.models.listing.ReportListing
import com.seltazo.core.models.ReportListingReason
import com.seltazo.core.restservice.model.enums.ReporterTypeEnum
import app.search4.ReportCompletedEvent
import events.ReportListingSubmitEvent
import app.lifecycle.ErrorHandlingPresenter
import app.search.ListingRepository
import app.search.SearchService
import app.resources.ResourceIds
import app.resources.StyleResources
import app.scheduling.SchedulerFactory
import org.greenrobot.eventbus.Subscribe
import app.util.ToastUtils
import java.util.Locale
import org.greenrobot.eventbus.EventBus

@SuppressLint("NonConstantResourceId")
class ReportListingMoreInformationFragment : BaseTextFormFragment() {

    private var listing: ReportListing? = null

    /**
     * Hides the issue title for reason 31. Otherwise it uses the description of the first
     * ReportListingReason whose id matches. listing must be set before this runs, because each !!
     * throws on null.
     */
    override fun setupCredentialFields() {
        val searchService = SearchService()

        super.setupCredentialFields()

        val titleTextView = binding.titleText
        titleTextView.visibility =
            if (listing!!.reportListingReason == 31) View.GONE else View.VISIBLE

        val listingReasons = ReportListingReason.getReportListingReasons()
        val result: String

        run {
            var result1: String = "";
            for (reason in listingReasons) {
                if (reason.reasonTypeId == listing!!.reportListingReason) {
                    result1 = String.format(Locale.getDefault(), " Issue: %s", reason.description)
                    break
                }
            }
            result = result1
        }

        // When no reason matched, 18 and 20 get fixed titles and any other reason leaves the title
        // empty.
        if (titleTextView.visibility == View.VISIBLE) {

            titleTextView.text = result.ifEmpty {
                when (listing!!.reportListingReason) {
                    18 -> {
                        "Issue: Media is incorrect"
                    }

                    20 -> {
                        "Issue: Property details"
                    }

                    else -> result
                }
            }

        }
    }

    /**
     * The condition passed to validate is true only when the description is empty and the reason
     * is neither 7 nor 27.
     */
    override fun validateDescription(): Boolean {
        return binding.firstInput.validate(
            listing!!.reportListingReason != 7 && listing!!.reportListingReason != 27 && binding.firstInput.text.isNullOrEmpty(),
            ResourceIds.reportDescriptionRequired
        )
    }

    /**
     * Replaces any earlier model, and a null reason or reporter type leaves the model's own
     * default in place. This must be called after the view exists, because setupCredentialFields
     * reads binding.
     */
    fun initListing(
        listingNumber: String,
        reasonType: Int?,
        reporterType: ReporterTypeEnum?
    ) {
        listing = ReportListing(listingNumber)

        if (reasonType != null) {
            listing!!.reportListingReason = reasonType
        }

        if (reporterType != null && listing != null) {
            listing!!.reporterType = reporterType
        }

        setupCredentialFields()
    }

    @Subscribe
    fun onReportListingSubmitEvent(event: ReportListingSubmitEvent) {

        submitForm()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = super.onCreateView(inflater, container, savedInstanceState)
        // The model is restored and the title rebuilt only when the bundle holds one; otherwise
        // listing stays null until initListing.
        if (savedInstanceState != null && savedInstanceState.getParcelable<ReportListing>(modelKey) != null) {
            listing = savedInstanceState.getParcelable(modelKey)
            setupCredentialFields()
        }
        return v
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(modelKey, listing)
    }

    /**
     * Receives the result of the report call on the UI scheduler. Both branches return before
     * dismissing the progress dialog when the host activity is gone.
     */
    private inner class SubmitCallback(private val listing: ReportListing) :
        ErrorHandlingPresenter(screenName = "ReportListing") {

        override fun handleError(e: Throwable) {
            if (this@ReportListingMoreInformationFragment.context is AppCompatActivity &&
                isActivityGone(this@ReportListingMoreInformationFragment.context as AppCompatActivity)
            ) return

            this@ReportListingMoreInformationFragment.progressDialog!!.dismiss()

            // The retry dialog needs a context, so a detached fragment only dismisses the progress
            // dialog.
            if (this@ReportListingMoreInformationFragment.context == null) return
            showConfirmDialog(listing)
        }

        override fun onFinished() {
            if (this@ReportListingMoreInformationFragment.context is AppCompatActivity &&
                isActivityGone(this@ReportListingMoreInformationFragment.context as AppCompatActivity)
            ) return

            this@ReportListingMoreInformationFragment.progressDialog!!.dismiss()

            // ReportListingTutorialTile subscribes to this event and switches to its thank-you
            // panel.
            EventBus.getDefault().post(ReportCompletedEvent())
            ToastUtils.showToast(
                this@ReportListingMoreInformationFragment.context,
                App.getStringValue(ResourceIds.reportSubmitted)
            )
        }
    }

    private fun submitForm() {

        if (!validateAll())
            return

        // firstInput becomes the comment, thirdInput the name and secondInput the email address.
        if (listing != null) {
            listing!!.comment = binding.firstInput.text
        }

        if (listing != null) {
            listing!!.name = binding.thirdInput.text
        }

        if (listing != null) {
            listing!!.emailAddress = binding.secondInput.text
        }

        submitListing(listing)
    }

    private fun submitListing(model: ReportListing?) {

        if (model == null) return

        showProgressDialog()

        // The request runs on the background scheduler, and its result arrives on the UI
        // scheduler, where SubmitCallback touches dialogs.
        val call = ListingRepository().reportListing(model)
        call.subscribeOn(SchedulerFactory.SchedulerProvidersCompanion.getInstance().backgroundScheduler())
            .observeOn(SchedulerFactory.SchedulerProvidersCompanion.getInstance().uiScheduler())
            .subscribe(SubmitCallback(model))
    }

    /**
     * Retry resubmits the same model without reading the inputs again or validating them; cancel
     * only closes the dialog.
     */
    private fun showConfirmDialog(model: ReportListing?) {
        val fragment = this
        AlertDialog.Builder(requireContext(), StyleResources.alertDialogTheme)
            .setTitle(ResourceIds.reportFailedTitle).setMessage(ResourceIds.reportFailedMessage)
            .setPositiveButton(ResourceIds.retry) { _, _ ->
                fragment.submitListing(model)
            }
            .setNegativeButton(ResourceIds.cancel, null).show()
    }

    companion object {

        private val modelKey = "REPORT_LISTING_MORE_INFO_MODEL"
        private val reasonTypeKey = "REPORT_LISTING_MORE_INFO_REASON_TYPE"
    }

}
