/*
 * Collects the current password and a new one entered twice, checks them in order, and asks for
 * the change through requestPasswordChange. The cancel button asks the host listener to reset
 * instead. The host activity becomes the listener in onAttach and must implement
 * AccountBaseFragment.ActionListener. Button clicks are wired only between onResume and onPause,
 * so taps reach the handlers only while the fragment is resumed.
 */
package com.seltazo.view.impl

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.resources.ResourceIds
import app.ui.binding.InputFormBinding4

/**
 * Asks for the current password and the new one twice, and hands them to the host listener.
 */
@SuppressLint("NonConstantResourceId")
class UpdatePasswordFragment : AccountBaseFragment<InputFormBinding4>() {

    // The names this form uses for the views of its layout.
    private val currentPasswordInput get() = binding.inputHeading
    private val newPasswordInput get() = binding.inputFormInput
    private val repeatPasswordInput get() = binding.inputHint

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): InputFormBinding4 {
        return InputFormBinding4.inflate(inflater, container, false)
    }

    private fun onSaveClicked(view: View) {
        val currentPassword = currentPasswordInput.text.orEmpty()
        val newPassword = newPasswordInput.text.orEmpty()
        // The repeat is checked only against the new password. New "abc" with repeat "" fails as a
        // mismatch. Because && stops at the first false, only the first failing field is validated
        // and marked.
        val repeatPassword = repeatPasswordInput.text.orEmpty()
        // Each field is checked in turn; the request is made only when all pass.
        if (currentPasswordInput.validate(currentPassword.isEmpty(), ResourceIds.error_password_required) &&
            newPasswordInput.validate(newPassword.isEmpty(), ResourceIds.error_password_required) &&
            repeatPasswordInput.validate(newPassword != repeatPassword, ResourceIds.error_passwords_mismatch)
        ) {
            requestPasswordChange(currentPassword, newPassword, repeatPassword)
        }
    }

    private fun onCancelClicked(view: View) {
        listenerRef?.get()?.onReset()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any other host throws, so the fragment can only be shown in an activity that implements
        // the listener.
        if (context is AccountBaseFragment.ActionListener) {
            setListener(context)
        } else {
            throw RuntimeException("Context must implement IProfileListener")
        }
    }

    override fun onResume() {
        super.onResume()
        binding.inputFormDone.setOnClickListener { onSaveClicked(it) }
        binding.inputFormRemove.setOnClickListener { onCancelClicked(it) }
    }

    override fun onPause() {
        // Cleared on pause, so a tap on a paused screen runs no save or cancel.
        binding.inputFormDone.setOnClickListener(null)
        binding.inputFormRemove.setOnClickListener(null)
        super.onPause()
    }

    override fun getScreenName(): String = "UpdatePassword"
}
