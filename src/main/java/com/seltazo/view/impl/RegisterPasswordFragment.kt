package com.seltazo.view.impl

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.seltazo.component.view.InputTextView
import app.config.RemoteConfigImpl
import app.ui.binding.InputFormBinding
import app.resources.ResourceIds

@SuppressLint("NonConstantResourceId")
class RegisterPasswordFragment : AuthBaseFragment<InputFormBinding>() {

    override fun getRootView(): View? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): InputFormBinding {
        return InputFormBinding.inflate(inflater, container, false)
    }

    override fun getCurrentInput(): String {
        // The current input comes from the email field, while getInputView returns the password
        // view.
        return binding.authEmail.text.toString()
    }

    override fun getInputView(): InputTextView {
        return binding.auth
    }

    fun returnToLogin() {
        // Does nothing when debouncer is null.
        debouncer?.execute { notifyLoadingFinished() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Must follow super.onCreateView, which creates the binding.
        toolbarHolder = binding.toolbar
        val model = inputModel

        // The email is prefilled only when an input model exists.
        if (model != null) {
            binding.authEmail.text = model.email
        }
        return view
    }

    override fun onPause() {
        super.onPause()
        // Listeners are removed here and reattached in onResume, so clicks are handled only while
        // resumed.
        binding.submitButton.setOnClickListener(null)
        binding.label.setOnClickListener(null)
        binding.buttonBar.loginButton.setOnClickListener(null)
        binding.buttonBar.helpButton.setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        binding.submitButton.setOnClickListener {
            submit()
        }

        binding.label.setOnClickListener {
            requireActivity().onBackPressed()
        }

        binding.buttonBar.loginButton.setOnClickListener { returnToLogin() }
        // Both the info text and the login button follow the same flag: when it is true, the
        // no-login text shows and the button is hidden.
        binding.buttonBar.infoText.text = getString(if (RemoteConfigImpl.getInstance().isPropertyListing()) ResourceIds.authInfoWithoutLogin else ResourceIds.authInfoWithLogin)
        binding.buttonBar.loginButton.visibility = if (RemoteConfigImpl.getInstance().isPropertyListing()) View.GONE else View.VISIBLE
        binding.buttonBar.helpButton.setOnClickListener { notifyContinue() }
    }

    override fun onStart() {
        super.onStart()
        binding.toolbar.setNavigationOnClickListener {
            navigateBack()
        }
    }

    fun submit() {
        val email = binding.authEmail.text
        val password = getInputView().text
        // Short-circuits, so the password is checked only when the email passes, and credentials
        // are sent only when both pass.
        if (validateEmail(binding.authEmail, email) && isPasswordValid(password)) {
            notifyCredentialsSubmitted(email, password)
        }
    }

    override fun getScreenName(): String = "RegisterPassword"
}
