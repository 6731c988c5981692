package com.seltazo.core.exceptions

import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import app.ui.ConfirmDialog

/**
 * Default handling: not recoverable and shows a ConfirmDialog; subclasses override both.
 */
open class ServiceException(ex: Exception?) : Exception(ex) {

    open fun isRecoverable(): Boolean {
        return false
    }

    open fun handleError(context: Context) {
        ConfirmDialog.show(context)
    }

    /**
     * True when [dialog] was built for [context]: the dialog's context wraps that one (the builder
     * and the dialog each add a theme wrapper).
     */
    protected fun isBuiltFor(dialog: Dialog?, context: Context): Boolean =
        generateSequence(dialog?.context) { (it as? ContextWrapper)?.baseContext }.any { it === context }
}
