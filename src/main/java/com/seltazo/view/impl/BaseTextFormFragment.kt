/*
 * A base fragment for a three-field form. When the session is logged in, it fills the second and
 * third inputs from the stored credentials and locks them. It also keeps a live length counter for
 * the first input and checks all three fields together. Subclasses call setupCredentialFields once
 * binding exists, and the fragment stays registered on the default EventBus from onStart to
 * onStop.
 */
package com.seltazo.view.impl

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import com.google.android.material.textfield.TextInputEditText
import com.seltazo.App
import com.seltazo.component.view.InputTextView
import com.seltazo.core.models.authentication.UserCredentials
import app.ui.binding.FormInputsBinding
import org.greenrobot.eventbus.EventBus
import java.util.Locale
import app.resources.IntResource
import app.resources.ResourceIds
import session.SessionHolder
import app.util.DialogUtils
import app.util.EmailUtils

@SuppressLint("NonConstantResourceId")
abstract class BaseTextFormFragment : BaseBindingFragment<FormInputsBinding>(), TextWatcher {
    /**
     * Subclasses can read it, but only showProgressDialog replaces it, so there is at most one
     * tracked dialog at a time.
     */
    protected var progressDialog: ProgressDialog? = null
        private set

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FormInputsBinding {
        return FormInputsBinding.inflate(inflater, container, false)
    }

    open fun setupCredentialFields() {
        if (SessionHolder.instance.getSessionStore().isLoggedIn()) {
            val userCredentials: UserCredentials? = SessionHolder.instance.getSessionStore().getCredentials()
            // The !! makes non-null credentials a precondition whenever the session reports being
            // logged in.
            binding!!.thirdInput.text = userCredentials!!.friendlyName
            binding!!.secondInput.text = userCredentials.username
            binding!!.thirdInput.setEnabled(false)
            binding!!.secondInput.setEnabled(false)
        }
        binding!!.firstInput.setInputTextListener(object : InputTextView.InputTextListener {
            override fun onInputChanged(
                sender: TextInputEditText,
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
                updateCharacterCount(s)
            }
        })
        // Seeds the counter with any text already present, so the label is right before the first
        // keystroke.
        updateCharacterCount(binding!!.firstInput.text)
    }

    protected fun showProgressDialog() {
        // A new dialog is built only when none is visible, so repeated calls while loading do not
        // stack dialogs.
        if (progressDialog == null || !progressDialog!!.isShowing()) {
            progressDialog = DialogUtils.createProgressView(
                context,
                null,
                App.getStringValue(ResourceIds.progressMessage)
            )
            progressDialog!!.show()
        }
    }

    private fun updateCharacterCount(s: CharSequence?) {
        // A 12-character input with a maximum of 200 shows "12 / 200"; the maximum comes from the
        // integer resource, not from the field.
        binding!!.labelText.text = String.format(
            Locale.getDefault(), "%1\$d / %2\$d",
            s?.length, App.Companion.getIntValue(IntResource.maxInputLength)
        )
    }

    fun validateAll(): Boolean {
        var valid = validateDescription()
        // The infix and does not short-circuit, so every field is checked and shows its own error
        // even after an earlier one fails; validate receives true when the field is invalid.
        valid = valid and binding!!.secondInput.validate(
            !EmailUtils.isValidEmail(binding!!.secondInput.text),
            ResourceIds.invalidEmailError
        )
        valid = valid and binding!!.thirdInput.validate(
            binding!!.thirdInput.text.isNullOrEmpty(),
            ResourceIds.nameRequiredError
        )
        return valid
    }

    /**
     * Open so a subclass can replace the rule for the first input; validateAll picks up the
     * override.
     */
    open fun validateDescription(): Boolean {
        return binding!!.firstInput.validate(
            binding!!.firstInput.text.isNullOrEmpty(), ResourceIds.inputRequiredError
        )
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {}
    override fun onStart() {
        super.onStart()
        // Registration is paired with onStart and onStop, so events reach the fragment only while
        // it is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    companion object
}
