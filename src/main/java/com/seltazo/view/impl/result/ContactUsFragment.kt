/*
 * Shows a contact form as a dialog fragment and sends it through ContactUsViewModel. The contactUs
 * field holds the draft. resetForm creates it, the department spinner changes it, and
 * sendContactUs copies the inputs into it before handing it to the view model. The view model's
 * LiveData streams fill in fields, show and hide a progress dialog, offer a failed submission
 * again, and swap the form for a thank-you panel. Input listeners are attached in onResume and
 * removed in onPause, so the form only reacts while the fragment is resumed.
 */
package com.seltazo.view.impl.result

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.seltazo.core.models.ContactUs
import com.seltazo.core.models.enums.ContactUsDepartment
import com.seltazo.view.impl.ViewModelFragment
import app.viewmodel.ContactUsViewModel
import app.viewmodel3.MapViewModelFactory
import app.util.AppUtils
import app.util.DeviceUtils
import app.util.DialogUtils
import app.util.IntentHelper
import app.util.TextFormatter2 as TextFormatter
import app.preferences.AppPreferences
import app.ui.binding.ListingDetailsBinding
import resources.StringResources
import app.resources.StyleResources
import app.search4.DebouncedClickListener

@SuppressLint("NonConstantResourceId")
open class ContactUsFragment : ViewModelFragment<ContactUsViewModel, ListingDetailsBinding>(), AdapterView.OnItemSelectedListener {

    /**
     * Must be assigned before createViewModel runs, because reading an unset lateinit property
     * throws.
     */
    lateinit var viewModelProviderFactory: MapViewModelFactory
    private var progressDialog: ProgressDialog? = null
    /**
     * The draft being edited. It is null only until resetForm first runs in onCreateView, and the
     * two methods that change it both check for null.
     */
    private var contactUs: ContactUs? = null

    companion object {

        fun createInstance(): ContactUsFragment = ContactUsFragment().apply {
        }
    }

    override fun getScreenName(): String = "ContactUs"

    /**
     * Always passes null as the listing type, whatever the caller supplies.
     */
    override fun tryTrackScreen(screenName: String, listingType: Int?) {
        super.tryTrackScreen(screenName, null)
    }

    /**
     * The plain string streams skip null values. The other streams pass through handleResource
     * together with the block to run on their value.
     */
    override fun observeViewModel() {
        with(viewModel) {
            userProfile.observe(this@ContactUsFragment) { value: String? ->
                value?.let {
                    binding.thirdInput.text = it
                }
            }

            userEmail.observe(this@ContactUsFragment) { value: String? ->
                value?.let {
                    binding.fifthInput.text = it
                }
            }

            userPhone.observe(this@ContactUsFragment) { value: String? ->
                value?.let {
                    binding.sixthInput.text = it
                }
            }

            // A failed submission comes back as its ContactUs, and the confirm dialog lets the
            // user send that same object again.
            failedContact.observe(this@ContactUsFragment) { value: ContactUs? ->
                value?.let {
                    showConfirmDialog(it)
                }
            }

            successContact.observe(this@ContactUsFragment) { resource ->
                handleResource(resource) {
                    binding.thirdInput.validate(true, StringResources.ContactSubmissionSuccess)
                }
            }

            duplicateContact.observe(this@ContactUsFragment) { resource ->
                handleResource(resource) {
                    binding.fifthInput.validate(true, StringResources.DuplicateContactUsMessage)
                }
            }

            loadingShown.observe(this@ContactUsFragment) { resource ->
                handleResource(resource) {
                    showProgressDialog()
                }
            }

            loadingHidden.observe(this@ContactUsFragment) { resource ->
                handleResource(resource) {
                    progressDialog?.dismiss()
                }
            }

            // The string from this stream becomes the argument of the thank-you title in
            // showFormView.
            otherResult.observe(this@ContactUsFragment) { resource ->
                handleResource(resource) { ticket ->
                    showFormView(ticket)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Picks the dialog theme by layout type. Phone layouts get the theme without a title bar.
        if (DeviceUtils.isPhoneLayoutEnabled()) {
            setStyle(DialogFragment.STYLE_NORMAL, StyleResources.DialogThemeWithoutTitle)
        } else {
            setStyle(DialogFragment.STYLE_NORMAL, StyleResources.DialogTheme)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener(navigationClickListener)
        // This listener sends without calling validateForm. onResume replaces it with the
        // debounced listener that validates first.
        binding.submitButton.setOnClickListener { sendContactUs() }
        val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, ContactUsDepartment.descriptions)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.categorySpinner.adapter = adapter
        // Selecting position 0 here does not reach onDepartmentSelected yet, because the fragment
        // only becomes the selection listener in onResume.
        binding.categorySpinner.setSelection(0)
        // Hides the keyboard when the spinner is touched. Returning false leaves the touch
        // unconsumed, so the spinner still opens.
        binding.categorySpinner.setOnTouchListener { _, _ ->
            IntentHelper
                .hideKeyboard(requireActivity())
            false
        }

        // Makes links in the subtitle text respond to taps.
        binding.subtitleText.movementMethod = LinkMovementMethod.getInstance()
        // Creates the draft and clears every input before the first department selection arrives.
        resetForm()
        return view
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        onDepartmentSelected(position)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) = Unit

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ListingDetailsBinding
            = ListingDetailsBinding.inflate(inflater, container, false)

    override fun createViewModel(): ContactUsViewModel = ViewModelProvider(this, viewModelProviderFactory).get(
        ContactUsViewModel::class.java)

    /**
     * Removes the listeners so taps and selections are ignored while paused. They must be cleared
     * before super.onPause and are put back in onResume.
     */
    override fun onPause() {
        binding.submitButton.setOnClickListener(null)
        binding.categorySpinner.onItemSelectedListener = null
        binding.subtitleText.setOnClickListener(null)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Repeated quick taps are collapsed, and trySubmit only sends when validateForm returns
        // true.
        binding.submitButton.setOnClickListener(DebouncedClickListener {
            trySubmit()
        })
        binding.categorySpinner.onItemSelectedListener = this
        binding.subtitleText.setOnClickListener { showSuccessView() }
    }

    private val navigationClickListener: View.OnClickListener = View.OnClickListener { dismiss() }

    /**
     * Clears the draft and inputs, shows scrollView and hides contentLayout, which is the reverse
     * of showFormView.
     */
    private fun showSuccessView() {
        resetForm()
        binding.scrollView.visibility = View.VISIBLE
        binding.contentLayout.visibility = View.GONE
    }

    private fun resetForm() {
        contactUs = ContactUs(
            null, null, ContactUsDepartment.Feedback, null, null, null, null
        )
        binding.fourthInput.text = null
        binding.sixthInput.text = null
        binding.fifthInput.text = null
        binding.thirdInput.text = null
        binding.secondInput.text = null
        binding.firstInput.text = null
    }

    /**
     * Input mapping: thirdInput to email, fourthInput to message, fifthInput to contactNumber and
     * sixthInput to name. company is read only for AgencySignUp or BillingQueries, and location
     * only for AgencySignUp, which matches the fields onDepartmentSelected makes visible. In other
     * cases both keep whatever the draft already held.
     */
    private fun sendContactUs() {
        contactUs?.apply {
            email = TextFormatter.toStringOrNull(binding.thirdInput.text)
            message = TextFormatter.toStringOrNull(binding.fourthInput.text)
            // The device info is rebuilt on every send, with fresh preferences.
            deviceInfo = AppUtils.buildDebugInfo(requireContext(), AppPreferences(), null)
            contactNumber = TextFormatter.toStringOrNull(binding.fifthInput.text)
            name = TextFormatter.toStringOrNull(binding.sixthInput.text)
            if (department == ContactUsDepartment.AgencySignUp || department == ContactUsDepartment.BillingQueries) {
                company = TextFormatter.toStringOrNull(binding.secondInput.text)
            }
            if (department == ContactUsDepartment.AgencySignUp) {
                location = TextFormatter.toStringOrNull(binding.firstInput.text)
            }
        }
        viewModel.submitContactUs(contactUs)
    }

    private fun trySubmit() {
        if (validateForm()) {
            sendContactUs()
        }
    }

    private fun showProgressDialog() {
        // Testing "!= true" also covers a null dialog, so a new dialog is created only when none
        // is currently showing.
        if (progressDialog?.isShowing != true) {
            progressDialog = DialogUtils.createProgressView(
                context,
                null,
                getString(StringResources.SendingStatus)
            )
            progressDialog?.show()
        }
    }

    /**
     * The positive button resends the same object unchanged. The negative button dismisses the
     * whole fragment, not just the dialog.
     */
    private fun showConfirmDialog(contactUs: ContactUs) {
        AlertDialog.Builder(requireContext(), StyleResources.DialogTheme)
            .setTitle(StringResources.ConfirmSubmitContactUs)
            .setMessage(StringResources.Title)
            .setPositiveButton(StringResources.SendStatus) { _, _ -> viewModel.submitContactUs(contactUs) }
            .setNegativeButton(StringResources.Cancel) { _, _ -> dismiss() }
            .show()
    }

    private fun onDepartmentSelected(position: Int) {
        // Maps the spinner position to a department. An unknown position (null) or a missing draft
        // leaves the draft and the field visibility unchanged.
        val department = ContactUsDepartment.fromId(position)
        if (contactUs != null && department != null) {
            contactUs?.department = department
            // Visibility rules: AgencySignUp shows both secondInput and firstInput, BillingQueries
            // shows only secondInput, and GeneralEnquiry and Feedback hide both.
            when (department) {
                ContactUsDepartment.GeneralEnquiry -> {
                    binding.secondInput.visibility = View.GONE
                    binding.firstInput.visibility = View.GONE
                }
                ContactUsDepartment.AgencySignUp -> {
                    binding.secondInput.visibility = View.VISIBLE
                    binding.firstInput.visibility = View.VISIBLE
                }
                ContactUsDepartment.BillingQueries -> {
                    binding.secondInput.visibility = View.VISIBLE
                    binding.firstInput.visibility = View.GONE
                }
                ContactUsDepartment.Feedback -> {
                    binding.secondInput.visibility = View.GONE
                    binding.firstInput.visibility = View.GONE
                }
            }
        }
    }

    private fun showFormView(ticket: String?) {
        // A null value is formatted as an empty string in the Thanks text.
        binding.titleText.text = getString(StringResources.Thanks, ticket ?: "")
        binding.scrollView.visibility = View.GONE
        binding.contentLayout.visibility = View.VISIBLE
    }

    /**
     * Each validate call gets a condition and a message, and the returned Booleans are combined
     * with "&&". The name check always runs. The numeric-digits check runs only when the
     * empty-number check returns true.
     */
    protected fun validateForm(): Boolean {
        val validName = binding.sixthInput.validate(
            binding.sixthInput.text.isNullOrEmpty(),
            StringResources.EmptyName
        )
        val validNumber = binding.fifthInput.validate(
            binding.fifthInput.text.isNullOrEmpty(),
            StringResources.EmptyNumber
        ) && binding.fifthInput.validate(
            !TextFormatter.isNumericDigits(binding.fifthInput.text ?: ""),
            StringResources.DuplicateContactUsMessage
        )

        // Evaluated only when validNumber is true. The condition passed is true only for
        // AgencySignUp with an empty firstInput.
        val validBusiness = validNumber && binding.firstInput.validate(
            contactUs?.department == ContactUsDepartment.AgencySignUp && binding.firstInput.text.isNullOrEmpty(),
            StringResources.EmptyBusiness
        )
        // validBusiness can only be true when validNumber is, so the result comes down to
        // validName && validBusiness.
        return validName && validNumber && validBusiness
    }
}
