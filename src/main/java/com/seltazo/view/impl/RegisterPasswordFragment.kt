/*
 * Second step of registration: the first field holds the email, prefilled from inputModel, and the
 * second holds the password. Click listeners are set in onResume and removed in onPause, so they
 * only exist while the fragment is resumed. submit validates both fields and reports them through
 * notifyCredentialsChanged. A remote config flag picks the support text and whether the support
 * button shows.
 */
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
        // The first input holds the email, not the field returned by getInputView.
        return binding.firstInput.text.toString()
    }

    override fun getInputView(): InputTextView {
        return binding.secondInput
    }

    fun returnToLogin() {
        // When debouncer is null the call is skipped and nothing happens.
        debouncer?.execute { notifyLoadingFinished() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Hands the bound toolbar to the base class after super has created the binding.
        toolbar = binding.toolbar
        val model = inputModel

        // Prefills the email only when an input model exists; otherwise the field is left as
        // inflated.
        if (model != null) {
            binding.firstInput.text = model.email
        }
        return view
    }

    override fun onPause() {
        super.onPause()
        // Clears every listener onResume set, so clicks do nothing while paused.
        binding.button.setOnClickListener(null)
        binding.textView.setOnClickListener(null)
        binding.supportButtonText.supportButton.setOnClickListener(null)
        binding.supportButtonText.supportTextView2.setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        binding.button.setOnClickListener {
            submit()
        }

        binding.textView.setOnClickListener {
            requireActivity().onBackPressed()
        }

        binding.supportButtonText.supportButton.setOnClickListener { returnToLogin() }
        // With the private listing flag on, the without-login text shows and the support button is
        // hidden on the next line; with it off, the with-login text shows and the button is
        // visible.
        binding.supportButtonText.supportTextView1.text = getString(if (RemoteConfigImpl.getInstance().isPrivateListingEnabled) ResourceIds.authInfoWithoutLogin else ResourceIds.authInfoWithLogin)
        binding.supportButtonText.supportButton.visibility = if (RemoteConfigImpl.getInstance().isPrivateListingEnabled) View.GONE else View.VISIBLE
        binding.supportButtonText.supportTextView2.setOnClickListener { notifyContinue() }
    }

    override fun onStart() {
        super.onStart()
        binding.toolbar.setNavigationOnClickListener {
            navigateBack()
        }
    }

    fun submit() {
        val email = binding.firstInput.text
        val password = getInputView().text
        // && short-circuits, so the password is checked only when the email passes.
        if (validateEmail(binding.firstInput, email) && isPasswordValid(password)) {
            notifyCredentialsChanged(email, password)
        }
    }

    override fun getScreenName(): String = "RegisterPassword"
}
