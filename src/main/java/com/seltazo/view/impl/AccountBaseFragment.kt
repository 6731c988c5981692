/*
 * Base for account screens that pass user actions to one ActionListener held through a weak
 * reference, so the fragment does not keep the listener alive. Each notify and request method
 * dereferences listenerRef with !!, so setListener must run before any of them. Once the listener
 * has been collected, each call does nothing.
 */
package com.seltazo.view.impl

import com.seltazo.core.models.user.UserDetails
import androidx.viewbinding.ViewBinding
import java.lang.ref.WeakReference

abstract class AccountBaseFragment<VB : ViewBinding> : BaseBindingFragment<VB>() {

    interface ActionListener {
        fun onSave()
        fun onUserUpdated(userDetails: UserDetails)
        fun onCancel()
        fun onDismiss()
        fun onReset()
        fun onPasswordChange(currentPassword: String, newPassword: String, repeatNewPassword: String)
    }

    protected var listenerRef: WeakReference<ActionListener>? = null
        private set

    fun setListener(listener: ActionListener) {
        listenerRef = WeakReference(listener)
    }

    protected fun notifySave() {
        listenerRef!!.get()?.onSave()
    }

    protected fun notifyCancel() {
        listenerRef!!.get()?.onCancel()
    }

    protected fun notifyUserUpdated(mUserDetails: UserDetails) {
        listenerRef!!.get()?.onUserUpdated(mUserDetails)
    }

    /**
     * The three CharSequence inputs are turned into Strings and passed on unchanged.
     */
    protected fun requestPasswordChange(currentPassword: CharSequence, newPassword: CharSequence, repeatNewPassword: CharSequence) {
        listenerRef!!.get()?.onPasswordChange(currentPassword.toString(), newPassword.toString(), repeatNewPassword.toString())
    }

}
