/*
 * Shows one shared unauthorized alert whose button logs the user out before closing it. The dialog
 * lives in the companion, so every instance reuses it while it was built for the same context.
 */
package com.seltazo.core.exceptions

import app.result.AccountManager
import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.resources.ResourceIds
import app.resources.StyleResources

class UnauthorizedException(ex: Exception) : ServiceException(ex) {

    companion object {
        private var dialog: AlertDialog? = null
        private val lock = Object()

        private fun dismissDialog(di: DialogInterface, i: Int) {
            AccountManager.logout()
            // Logout runs first, so it happens even if the shared reference was already cleared.
            dialog?.dismiss(); dialog = null
        }
    }

    override fun isRecoverable(): Boolean {
        return true
    }

    override fun handleError(context: Context) {
        // The lock covers only the check and the build, so two threads cannot each create a
        // dialog; showing happens after the lock is released.
        synchronized(lock) {
            // A dialog built for another screen cannot be shown here; build one for this context.
            if (!isBuiltFor(dialog, context)) dialog = null
            dialog ?: AlertDialog.Builder(context, StyleResources.alertDialogTheme)
                .setTitle(ResourceIds.unauthorizedTitle)
                .setMessage(ResourceIds.unauthorizedMessage)
                .setPositiveButton(ResourceIds.positiveButton) { di, i -> dismissDialog(di, i) }
                .create().also { dialog = it }
        }

        dialog!!.apply {
            if (!isShowing)
                show()
        }
    }
}
