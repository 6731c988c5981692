package com.seltazo.core.exceptions

import android.content.Context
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
}
