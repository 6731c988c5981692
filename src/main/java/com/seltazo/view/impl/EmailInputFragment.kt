/*
 * Lets the user enter an email address in the shared auth input layout and pass it on once it
 * validates. The base fragment builds the binding through createBinding, onCreateView then
 * prefills the field from inputModel, and the submit button is wired only between onResume and
 * onPause.
 */
package com.seltazo.view.impl

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import app.resources.ViewIds
import app.ui.binding.InputButtonsBinding
import com.seltazo.component.view.InputTextView

@SuppressLint("NonConstantResourceId")
class EmailInputFragment() : AuthBaseFragment<InputButtonsBinding>() {
    override fun getRootView(): View {
        return binding.button2
    }

    override fun getInputView(): InputTextView {
        return binding.input
    }

    override fun getCurrentInput(): String {
        return getInputView().text.toString()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): InputButtonsBinding {
        return InputButtonsBinding.inflate(inflater, container, false)
    }

    /**
     * Reads the text straight from the input view; input that fails isEmailValid is dropped
     * silently, with no message shown here.
     */
    fun submitEmail() {
        val email = getInputView().text
        if (isEmailValid(email)) {
            notifyInputChanged(email)
        }
    }

    public override fun onPause() {
        super.onPause()
        // Clearing the listener while paused means a tap cannot submit while the fragment is out
        // of the foreground.
        binding.button1.setOnClickListener(null)
    }

    public override fun onResume() {
        super.onResume()
        binding.button1.setOnClickListener { submitEmail() }
    }

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val result = super.onCreateView(inflater, container, savedInstanceState)
        toolbar = result?.findViewById<Toolbar>(ViewIds.toolbar)
        if (inputModel != null) {
            getInputView().text = inputModel!!.email
        }
        return result
    }
}
