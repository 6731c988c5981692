/*
 * Base for binding-backed authentication fragments. Subclasses supply the root view, the current
 * input and the input view, and this class forwards user actions to a listener and checks email
 * and password fields. The listener is held weakly, and each notify call is dropped once it has
 * been collected. setListener must run before any notify call, or the !! throws. While the
 * fragment is resumed, a click on the root view runs navigateBack, and onStart installs the
 * toolbar as the support action bar.
 */
package com.seltazo.view.impl

import android.annotation.SuppressLint
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.seltazo.component.view.InputTextView
import com.seltazo.core.models.authentication.AuthenticationInputModel
import java.lang.ref.WeakReference
import app.resources.ResourceIds
import app.util.EmailUtils
import app.util.ProviderRegistry

@SuppressLint("NonConstantResourceId")
abstract class AuthBaseFragment<VB : androidx.viewbinding.ViewBinding> : BaseBindingFragment<VB>() {

    companion object {
        private val inputModelKey: String = "INPUT_MODEL"

        @JvmStatic
        protected fun key(): String = inputModelKey
    }

    protected var inputModel: AuthenticationInputModel? = null
        @JvmName("storeInputModel") set
    /**
     * A listener with no other strong reference may be collected, and after that it stops getting
     * calls.
     */
    private var listenerRef: WeakReference<AuthListener>? = null
    protected var toolbar: Toolbar? = null

    abstract fun getRootView(): View?

    abstract fun getCurrentInput(): String

    abstract fun getInputView(): InputTextView

    fun setListener(listener: AuthListener?) {
        // A null listener is still wrapped, so after setListener(null) the notify calls do nothing
        // instead of throwing.
        listenerRef = WeakReference<AuthListener>(listener)
    }

    fun setInputModel(presetInputValue: AuthenticationInputModel?) {
        inputModel = presetInputValue
    }

    protected fun navigateBack() {
        // A deep-link entry for which backStackEntryCount is 0 opens home; every other case finishes the
        // activity.
        if (inputModel?.isDeepLink == true && requireActivity().supportFragmentManager.backStackEntryCount == 0) {
            ProviderRegistry.provider.navigateHome(requireContext())
        } else {
            requireActivity().finish()
        }
    }

    protected fun notifyContinue() {
        listenerRef!!.get()?.onContinue()
    }

    protected fun notifyPasswordChanged(password: CharSequence?) {
        listenerRef!!.get()?.onPasswordChanged(password)
    }

    protected fun notifyInputChanged(input: CharSequence?) {
        listenerRef!!.get()?.onInputChanged(input)
    }

    protected fun notifyLoadingStarted() {
        listenerRef!!.get()?.onLoadingStarted()
    }

    protected fun notifyLoadingFinished() {
        listenerRef!!.get()?.onLoadingFinished()
    }

    protected fun notifyEmailEntered(email: CharSequence?) {
        listenerRef!!.get()?.onEmailEntered(email)
    }

    protected fun notifyTokenPassword(password: String) {
        // Nothing is sent when the listener is gone or inputModel is null; the token comes from
        // inputModel.
        val listener = listenerRef!!.get() ?: return
        inputModel?.let { listener.onTokenPasswordSet(it.token, password) }
    }

    protected fun notifyEmailChanged(email: CharSequence?) {
        listenerRef!!.get()?.onEmailChanged(email)
    }

    protected fun notifyCredentialsSubmitted(email: CharSequence?, password: CharSequence?) {
        listenerRef!!.get()?.onCredentialsValidated(
            email,
            password
        )
    }

    protected fun notifyCredentialsChanged(email: CharSequence?, password: CharSequence?) {
        listenerRef!!.get()
            ?.onCredentialsChanged(email, password)
    }

    protected fun validateEmail(inputTextView: InputTextView, email: CharSequence?): Boolean {
        // validate gets the failure condition and an error id, and a false result ends the check,
        // so the required-email error wins over the format error.
        if (!inputTextView.validate(
                email.isNullOrEmpty(),
                ResourceIds.error_email_required
            )
        ) {
            return false
        }
        // The format check through EmailUtils is reached only for a non-empty email.
        return if (!inputTextView.validate(
                !EmailUtils.isValidEmail(email),
                ResourceIds.error_email_invalid
            )
        ) {
            false
        } else {
            true
        }
    }

    protected fun isEmailValid(email: CharSequence?): Boolean = validateEmail(getInputView(), email)

    protected fun validatePassword(inputTextView: InputTextView, password: CharSequence?): Boolean {
        return inputTextView.validate(
            password.isNullOrEmpty(),
            ResourceIds.error_password_required
        )
    }

    protected fun isPasswordValid(password: CharSequence?): Boolean {
        return validatePassword(getInputView(), password)
    }

    protected fun validatePasswordConfirmation(
        password: CharSequence?,
        confirmedPassword: CharSequence?,
    ): Boolean {
        // Strings are compared after toString, so two nulls ("null" and "null") pass this step;
        // validatePassword then reports the empty password on the same view.
        return if (!getInputView().validate(
                password.toString() != confirmedPassword.toString(),
                ResourceIds.error_passwords_mismatch
            )
        ) {
            false
        } else {
            validatePassword(getInputView(), password)
        }
    }

    override fun onPause() {
        super.onPause()
        // Removes the listener set in onResume, so a click cannot navigate back while paused.
        getRootView()?.setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        getRootView()?.setOnClickListener { navigateBack() }
    }

    interface AuthListener {
        fun onInputChanged(input: CharSequence?)
        fun onCredentialsValidated(email: CharSequence?, password: CharSequence?)
        fun onCredentialsChanged(email: CharSequence?, password: CharSequence?)
        fun onEmailEntered(email: CharSequence?)
        fun onEmailChanged(email: CharSequence?)
        fun onPasswordChanged(password: CharSequence?)
        fun onTokenPasswordSet(token: String?, password: String)
        fun onLoadingFinished()
        fun onLoadingStarted()
        fun onContinue()
    }

    override fun onStart() {
        super.onStart()
        (activity as AppCompatActivity).setSupportActionBar(toolbar)
    }
}
