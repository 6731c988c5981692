/*
 * Presents an auth form for setting a new password, with the first input holding the password and
 * the second its confirmation. On submit, both are passed to validatePasswordConfirmation. Only
 * when it returns true is the password passed on to notifyTokenPassword. The submit listener
 * exists only between onResume and onPause.
 */
package com.seltazo.view.impl

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import com.seltazo.component.view.InputTextView
import app.ui.binding.InputFormBinding2 as InputFormBinding
import app.resources.ViewIds

@SuppressLint("NonConstantResourceId")
class ResetPasswordFragment : AuthBaseFragment<InputFormBinding>() {
    private val confirmInput: InputTextView
        /**
         * Read from the binding on each access, so it is usable only while the binding exists.
         */
        private get() = binding.secondInput

    private fun onResetClicked(view: View) {
        submitReset()
    }

    public override fun getRootView(): View {
        return binding.cancelButton
    }

    public override fun getInputView(): InputTextView {
        return binding.firstInput
    }

    public override fun getCurrentInput(): String =
        ""

    public override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): InputFormBinding {
        return InputFormBinding.inflate(inflater, container, false)
    }

    fun submitReset() {
        // Only the first input's text is sent on; the confirmation serves only for validation.
        val password: String? = getInputView().text
        val confirm: String? = confirmInput.text
        if (validatePasswordConfirmation(password, confirm)) {
            notifyTokenPassword(password.toString())
        }
    }

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View? = super.onCreateView(inflater, container, savedInstanceState)
        // The toolbar is looked up in the inflated view and becomes null if the superclass
        // returned no view.
        toolbar = view?.findViewById<Toolbar>(ViewIds.toolbar)
        return view
    }

    override fun onPause() {
        super.onPause()
        binding.submitButton.setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        // Submits are handled only while the fragment is resumed; onPause removes this listener.
        binding.submitButton.setOnClickListener({ view: View -> onResetClicked(view) })
    }

    public override fun getScreenName(): String = "ResetPassword"
}
