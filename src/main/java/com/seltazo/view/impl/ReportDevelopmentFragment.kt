/*
 * Collects a development report from a text form and submits it through ListingRepository. The
 * model is created by setDevelopmentId or restored from saved state. When a
 * ReportListingSubmitEvent arrives, it is filled from the form and sent on the IO scheduler, with
 * results observed on the main scheduler. SubmitCallback dismisses the progress dialog, then
 * either posts ReportCompletedEvent with a toast or shows a retry dialog that resends the same
 * model.
 */
package com.seltazo.view.impl

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.seltazo.App
import com.seltazo.core.models.ReportDevelopment
import app.search4.ReportCompletedEvent
import events.ReportListingSubmitEvent
import app.search.ListingRepository
import com.seltazo.R
import app.scheduling.SchedulerFactory
import org.greenrobot.eventbus.Subscribe
import app.lifecycle.ErrorHandlingPresenter
import app.util.ToastUtils
import org.greenrobot.eventbus.EventBus

@SuppressLint("NonConstantResourceId")
class ReportDevelopmentFragment : BaseTextFormFragment() {
    /**
     * Null until setDevelopmentId runs or saved state restores it; submitReport returns early
     * while it is null, so a submit event before then sends nothing.
     */
    private var model: ReportDevelopment? = null

    fun setDevelopmentId(developmentId: Int?) {
        // Replaces any previous model, including text already copied into it, with a fresh one
        // carrying only the development id.
        model = ReportDevelopment(null, "", developmentId, null)
        this.setupCredentialFields()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // After recreation the saved model replaces the current one and the field setup runs again
        // for it.
        if (savedInstanceState != null) {
            model = savedInstanceState.getParcelable(MODEL_KEY)
            setupCredentialFields()
        }
        // The title is hidden in every case, fresh or restored.
        binding.titleText.visibility = View.GONE
        return view
    }


    @Subscribe
    fun onReportListingSubmitEvent(event: ReportListingSubmitEvent?) {
        collectAndSubmit()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved so onCreateView can restore it when the fragment is recreated.
        outState.putParcelable(MODEL_KEY, model)
    }

    /**
     * An inner class so it can use the fragment's context, progressDialog and showConfirmDialog;
     * it keeps the submitted model so a retry resends the same object.
     */
    private inner class SubmitCallback(private val development: ReportDevelopment) : ErrorHandlingPresenter(screenName = "ReportDevelopment") {

        override fun handleError(e: Throwable) {
            // Returns without touching dialogs when the host activity is gone. If context is null
            // or not an AppCompatActivity, the check is skipped and handling continues.
            if (context is AppCompatActivity && isActivityGone(context as AppCompatActivity)) {
                return
            }

            // progressDialog!! relies on showProgressDialog having run in submitReport before the
            // request.
            progressDialog!!.dismiss()
            showConfirmDialog(development)
        }

        override fun onFinished() {
            if (context is AppCompatActivity && isActivityGone(context as AppCompatActivity)) {
                return
            }
            progressDialog!!.dismiss()
            // The completion event is posted before the toast is shown.
            EventBus.getDefault().post(ReportCompletedEvent())
            ToastUtils.showToast(context, App.getStringValue(R.string.report_submitted))
        }
    }


    private fun submitReport(model: ReportDevelopment?) {

        // A null model means no progress dialog and no request.
        if (model == null) return

        showProgressDialog()

        // A new repository is created for each submission; the request runs on the IO scheduler
        // and the callback on the main scheduler.
        ListingRepository()
                .reportDevelopment(model)
                .subscribeOn(SchedulerFactory.getSchedulers().io())
                .observeOn(SchedulerFactory.getSchedulers().main())
                .subscribe(SubmitCallback(model))

    }

    private fun collectAndSubmit() {

        // If any field fails validation, nothing is copied into the model and nothing is sent.
        if (!validateAll()) return

        model?.comment = binding.firstInput.text
        model?.name = binding.thirdInput.text
        // A null email text becomes an empty string; if model is null, none of these three
        // assignments happen.
        model?.emailAddress = binding.secondInput.text ?: ""
        
        submitReport(model)
    }

    /**
     * Retry resubmits the same model object with the text captured at the failed attempt; cancel
     * only closes the dialog.
     */
    private fun showConfirmDialog(model: ReportDevelopment) {

        AlertDialog
                .Builder(requireContext(), R.style.DialogTheme)
                .setTitle(R.string.report_error_title)
                .setMessage(R.string.report_error_message)
                .setPositiveButton(R.string.retry, DialogInterface.OnClickListener { _, _ -> submitReport(model) })
                .setNegativeButton(R.string.cancel, null)
                .show()
    }

    companion object {

        /**
         * Bundle key under which the model is saved and restored.
         */
        private var MODEL_KEY = "REPORT_DEVELOPMENT_MODEL"
    }
}
