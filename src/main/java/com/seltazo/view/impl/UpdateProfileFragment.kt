/*
 * A profile edit screen that holds one UserDetails. It shows the first name, last name and mobile
 * number in emailInput, phoneInput and addressInput, and the stored username in nameInput. The
 * details come from the newInstance arguments, or from saved state after recreation, and are
 * written back in onSaveInstanceState. Listeners are set in onResume and cleared in onPause.
 * Saving validates both names, copies the fields into the held UserDetails and passes it to
 * notifyUserUpdated. The host must implement AccountBaseFragment.ActionListener, which onAttach
 * checks.
 */
package com.seltazo.view.impl

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.config.RemoteConfigImpl
import app.credentials.SessionManager2 as CredentialsStore
import app.resources.ResourceIds
import app.ui.binding.ContactFormBinding
import com.seltazo.core.models.user.UserDetails

@SuppressLint("NonConstantResourceId")
class UpdateProfileFragment : AccountBaseFragment<ContactFormBinding>() {

    /**
     * Used only in bindUserDetails, to read the username.
     */
    private val credentialsHolder = CredentialsStore()
    private var userDetails: UserDetails? = null

    companion object {
        private const val USER_DETAILS = "USER_DETAILS"

        /**
         * details may be null here, but bindUserDetails dereferences userDetails with !!, so a
         * null value throws once the view is created.
         */
        fun newInstance(details: UserDetails?): UpdateProfileFragment {
            val fragment = UpdateProfileFragment()
            fragment.arguments = Bundle().apply { putParcelable(USER_DETAILS, details) }
            return fragment
        }
    }

    /**
     * If listenerRef is empty or its target has been cleared, the back tap does nothing.
     */
    private fun navigateBack() {
        listenerRef?.get()?.onDismiss()
    }

    private fun onCancelClicked(view: View) {
        this.cancelEdit()
    }

    private fun onSaveClicked(view: View) {
        this.saveProfile()
    }

    private fun onBackClicked(view: View) {
        navigateBack()
    }

    private fun cancelEdit() {
        notifyCancel()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ContactFormBinding {
        return ContactFormBinding.inflate(inflater, container, false)
    }

    private fun bindUserDetails() {
        binding.emailInput.text = userDetails?.firstName
        binding.phoneInput.text = userDetails?.lastName
        binding.addressInput.text = userDetails?.mobileNumber
        val credentials = credentialsHolder.getCredentials()
        binding.nameInput.text = credentials?.username
        binding.deleteButton.visibility = if (userDetails!!.isHasPassword) View.VISIBLE else View.GONE
        // With verification method 2 the mobile number is locked and a notice is shown
        if (userDetails!!.twoStepVerificationMethod == 2) {
            binding.addressInput.setInputEnabled(false)
            binding.messageText.visibility = View.VISIBLE
        } else {
            binding.addressInput.setInputEnabled(true)
            binding.messageText.visibility = View.GONE
        }
        // The cancel button is only ever hidden, never shown again here, so outside variant two it
        // keeps its layout visibility.
        if (RemoteConfigImpl.getInstance().isVariantTwo) {
            binding.cancelButton.visibility = View.GONE
        }
    }

    fun saveProfile() {
        val firstName = binding.emailInput.text.toString()
        val lastName = binding.phoneInput.text.toString()
        // The mobile number stays nullable and is stored as null when there is no text. The two
        // names reach the object only after passing the non-empty checks below.
        val address = binding.addressInput.text
        // validate gets true when the field is empty, along with the message for that case.
        // Because of &&, phoneInput is checked only after emailInput passes.
        if (binding.emailInput.validate(
                binding.emailInput.text.isNullOrEmpty(),
                ResourceIds.firstNameRequired
            ) && binding.phoneInput.validate(
                binding.phoneInput.text.isNullOrEmpty(),
                ResourceIds.lastNameRequired
            )
        ) {
            // The edits are written into the held object itself, so onSaveInstanceState saves them
            // too.
            userDetails!!.firstName = firstName
            userDetails!!.lastName = lastName
            userDetails!!.mobileNumber = address?.toString()
            notifyUserUpdated(userDetails!!)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is AccountBaseFragment.ActionListener) {
            this.setListener(context)
        } else {
            throw RuntimeException("Context must implement IProfileListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state takes precedence over arguments, so after recreation the object as last
        // held, including saved edits, comes back rather than the original.
        if (savedInstanceState != null) {
            userDetails = savedInstanceState.getParcelable(USER_DETAILS)
        } else if (arguments != null) {
            userDetails = requireArguments().getParcelable(USER_DETAILS)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        this.bindUserDetails()
        return view
    }

    /**
     * The listeners are cleared before super.onPause, the reverse of the order used in onResume.
     */
    override fun onPause() {
        binding.deleteButton.setOnClickListener(null)
        binding.confirmButton.setOnClickListener(null)
        binding.cancelButton.setOnClickListener(null)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The wiring does not follow the names: deleteButton cancels through notifyCancel,
        // confirmButton saves, and cancelButton calls onDismiss on the listener.
        binding.deleteButton.setOnClickListener { this.onCancelClicked(it) }
        binding.confirmButton.setOnClickListener { this.onSaveClicked(it) }
        binding.cancelButton.setOnClickListener { this.onBackClicked(it) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(USER_DETAILS, userDetails)
        super.onSaveInstanceState(outState)
    }

    override fun getScreenName(): String {
        return "UpdateProfileDetails"
    }
}
