package com.seltazo.core.exceptions

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.seltazo.App
import app.resources.ResourceIds
import app.resources.StyleResources

class TimeOutException(ex: Exception) : ServiceException(ex) {

    companion object {
        /**
         * Shared across instances and built with the caller's context, then reused for that
         * context until its button clears it.
         */
        private var dialog: AlertDialog? = null
        private fun dismissDialog(di: DialogInterface, i: Int) {
            dialog?.dismiss(); dialog = null
        }
    }

    override fun isRecoverable(): Boolean {
        return true
    }

    override fun handleError(context: Context) {
        // A dialog built for another context is dropped.
        if (!isBuiltFor(dialog, context)) dialog = null
        dialog ?: AlertDialog.Builder(context, StyleResources.alertDialogTheme)
            .setTitle(ResourceIds.timeoutTitle)
            .setMessage(App.instance.getString(ResourceIds.timeoutMessage))
            .setPositiveButton(ResourceIds.positiveButton) { di, i -> dismissDialog(di, i) }
            .create().also{ dialog = it }

        // Only shows again if hidden, so repeated timeouts never open a second dialog.
        dialog!!.apply {
            if (!isShowing)
                show()
        }
    }
}
