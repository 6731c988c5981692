/*
 * The email sign-in form of the auth flow, with an email field, a password field, a submit button
 * and support links. Click listeners are attached in onResume and removed in onPause, so taps
 * reach the fragment only while it is resumed. Most taps go through the base class's debouncer to
 * one private action, which calls a notify method of AuthBaseFragment. onCreateView prefills the
 * email from inputModel.
 */
package com.seltazo.view.impl

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.config.RemoteConfigImpl
import app.resources.ResourceIds
import app.resources.ViewIds
import app.ui.binding.ProfileFormBinding
import com.seltazo.component.view.InputTextView

@SuppressLint("NonConstantResourceId")
class SignInEmailFragment : AuthBaseFragment<ProfileFormBinding>() {

    override fun getRootView(): View? {
        return null
    }

    override fun getCurrentInput(): String {
        return this.getInputView().text.toString()
    }

    override fun getInputView(): InputTextView {
        return binding.firstInput
    }

    /**
     * When debouncer is null, nothing runs. Otherwise the debouncer decides whether
     * validateAndSubmit runs for this tap.
     */
    fun onNextClicked() {
        debouncer?.debounce(::validateAndSubmit)
    }

    fun onSignInAction() {
        debouncer?.debounce(::onBackPosted)
    }

    private fun onForwardClicked(view: View) {
        this.onNextClicked()
    }

    private fun onPasswordClicked(view: View) {
        this.onPasswordFieldClicked()
    }

    private fun onEmailClearClicked(view: View) {
        this.onClearEmailClicked()
    }

    private fun onSignInClicked(view: View) {
        this.onSignInAction()
    }

    /**
     * The help link calls notifyContinue directly, without the debouncer.
     */
    private fun onHelpClicked(view: View) {
        this.notifyContinue()
    }

    /**
     * Debounced. The action it runs only calls notifyLoadingStarted.
     */
    private fun onClearEmailClicked() {
        debouncer?.debounce(::runClearEmail)
    }

    private fun runClearEmail() {
        this.notifyLoadingStarted()
    }

    private fun onPasswordFieldClicked() {
        debouncer?.debounce(::runPasswordCheck)
    }

    private fun runPasswordCheck() {
        // The guard skips the action if the debounced call runs while binding is not initialized.
        if (this.isBindingInitialized) {
            val email = this.getInputView().text
            this.notifyPasswordChanged(email)
        }
    }

    private fun onBackPosted() {
        this.notifyLoadingFinished()
    }

    private fun validateAndSubmit() {
        // The email is checked first. validatePassword runs only for a valid email, and it
        // receives the password field as well as its text. Only when both pass are the credentials
        // submitted.
        if (this.isBindingInitialized) {
            val email = this.getInputView().text
            val password = this.binding.secondInput.text
            if (this.isEmailValid(email)) {
                if (this.validatePassword(this.binding.secondInput, password)) {
                    this.notifyCredentialsSubmitted(email, password)
                }
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ProfileFormBinding {
        return ProfileFormBinding.inflate(inflater, container, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        toolbar = view?.findViewById(ViewIds.toolbar)
        // Fills the email field only when the base class holds an inputModel; otherwise the field
        // keeps its layout content.
        if (inputModel != null) {
            this.getInputView().text = inputModel!!.email
        }
        return view
    }

    override fun onPause() {
        super.onPause()
        // Mirrors onResume: each of the five listeners set there is cleared here.
        binding.button.setOnClickListener(null)
        binding.secondLabel.setOnClickListener(null)
        binding.firstLabel.setOnClickListener(null)
        binding.inputSection.supportButton.setOnClickListener(null)
        binding.inputSection.supportTextView2.setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        binding.button.setOnClickListener { this.onForwardClicked(it) }
        binding.secondLabel.setOnClickListener { this.onPasswordClicked(it) }
        binding.firstLabel.setOnClickListener { this@SignInEmailFragment.onEmailClearClicked(it) }
        binding.inputSection.supportButton.setOnClickListener { this.onSignInClicked(it) }
        // With isPrivateListingEnabled, the alternate title shows and supportButton is hidden;
        // otherwise the default title shows and the button is visible. The flag is read on every
        // resume, so a changed config takes effect the next time the screen resumes.
        binding.inputSection.supportTextView1.text = this.getString(
            if (RemoteConfigImpl.getInstance().isPrivateListingEnabled) ResourceIds.signInAlternateTitle
            else ResourceIds.signInTitle
        )
        binding.inputSection.supportButton.visibility = if (RemoteConfigImpl.getInstance().isPrivateListingEnabled) View.GONE
        else View.VISIBLE
        binding.inputSection.supportTextView2.setOnClickListener { this.onHelpClicked(it) }
    }

    override fun getScreenName(): String {
        return "SignInEmail"
    }

    /**
     * Nothing in this class hides the label again once it is shown.
     */
    fun showError(errorMessage: String) {
        binding.label.text = errorMessage
        binding.label.visibility = View.VISIBLE
    }
}
