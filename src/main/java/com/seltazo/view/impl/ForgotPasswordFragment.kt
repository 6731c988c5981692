/*
 * Auth screen that collects an email address and submits it when button1 is tapped. onCreateView
 * inflates the layout through the superclass, then calls bindViews. bindViews restores inputModel
 * from saved state, copies its email into the input, and shows either the image or the label
 * depending on isDeepLink. onSaveInstanceState writes inputModel under the same key that bindViews
 * reads. submitEmail passes the text on only when isEmailValid accepts it.
 */
package com.seltazo.view.impl

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import app.resources.ViewIds
import app.ui.binding.InputImageBinding
import com.seltazo.component.view.InputTextView

@SuppressLint("NonConstantResourceId")
open class ForgotPasswordFragment : AuthBaseFragment<InputImageBinding>() {

    override fun getCurrentInput(): String =
        getInputView().text.toString()

    override fun getInputView(): InputTextView =
        binding.input

    override fun getRootView(): View =
        binding.button2

    open fun bindViews(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?, view: View?): View? {
        toolbar = view?.findViewById<Toolbar>(ViewIds.toolbar)

        // A model restored from saved state replaces any model set before recreation. Without
        // saved state, the current inputModel is kept.
        if (savedInstanceState != null) {
            inputModel = savedInstanceState.getParcelable(AuthBaseFragment.key())
        }

        // When inputModel is null, the email field and the image/label visibility keep their
        // layout defaults.
        inputModel?.let{
            // Overwrites whatever the field held with the model's email.
            this@ForgotPasswordFragment.getInputView().text = it.email
            if (it.isDeepLink) {
                this@ForgotPasswordFragment.binding.apply {
                    mediaImageView.visibility = View.VISIBLE
                    label.visibility = View.GONE
                }
            } else {
                this@ForgotPasswordFragment.binding.apply {
                    mediaImageView.visibility = View.GONE
                    label.visibility = View.VISIBLE
                }
            }
        }

        return view
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): InputImageBinding {
        return InputImageBinding.inflate(inflater, container, false)
    }

    override fun getScreenName(): String {
        return "ForgotPassword"
    }

    open fun submitEmail() {
        // The raw field text is passed on untrimmed; validation and notification are left to the
        // inherited methods.
        val email = getInputView().text

        if (isEmailValid(email)) {
            notifyEmailChanged(email)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        toolbar = view?.findViewById<Toolbar>(ViewIds.toolbar)
        return bindViews(inflater, container, savedInstanceState, view)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // A null inputModel is saved as null, and bindViews then restores null.
        outState.putParcelable(AuthBaseFragment.key(), inputModel)

        super.onSaveInstanceState(outState)
    }

    override fun onPause() {
        super.onPause()

        // The listener exists only while the fragment is resumed; onResume attaches it again.
        binding.button1.setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()

        binding.button1.setOnClickListener { submitEmail() }
    }
}
