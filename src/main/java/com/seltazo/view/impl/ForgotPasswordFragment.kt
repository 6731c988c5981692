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

/**
 * Tells lint to allow ViewIds.toolbar, which is not a constant resource id.
 */
@SuppressLint("NonConstantResourceId")
open class ForgotPasswordFragment : AuthBaseFragment<InputImageBinding>() {

    override val currentInput: String
        get() = inputView.text.toString()

    override val inputView: InputTextView
        get () = binding.auth

    override val rootView: View
        get () = binding.toolbarCancelButton

    open fun bindViews(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?, view: View?): View? {
        toolbar = view?.findViewById<Toolbar>(ViewIds.toolbar)

        // A model restored from saved state replaces any model set before recreation. Without
        // saved state, the current authInputModel is kept.
        if (savedInstanceState != null) {
            authInputModel = savedInstanceState.getParcelable(AuthBaseFragment.getInputModelKeyValue())
        }

        // When authInputModel is null, the email field and the image/label visibility keep their
        // layout defaults.
        authInputModel?.let{
            this@ForgotPasswordFragment.inputView.text = it.email
            // Deep-link entry shows the image and hides the label. Otherwise the reverse, so
            // exactly one of the two is visible.
            if (it.isDeepLink) {
                this@ForgotPasswordFragment.binding.apply {
                    image.visibility = View.VISIBLE
                    label.visibility = View.GONE
                }
            } else {
                this@ForgotPasswordFragment.binding.apply {
                    image.visibility = View.GONE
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
        val email = inputView.text

        // Only a valid email reaches notifyEmailChanged.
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
        // Uses the same key bindViews reads back. A null model is stored as null.
        outState.putParcelable(AuthBaseFragment.getInputModelKeyValue(), authInputModel)

        super.onSaveInstanceState(outState)
    }

    override fun onPause() {
        super.onPause()

        // The click listener exists only between onResume and onPause, so submitEmail never runs
        // while paused.
        binding.button.setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()

        binding.button.setOnClickListener { submitEmail() }
    }
}
