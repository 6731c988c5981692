package com.seltazo.core.exceptions

import android.content.Context
import android.content.DialogInterface
import com.seltazo.view.impl.BaseActivity
import com.seltazo.view.impl.ServiceConnectionDialog
import app.resources.ResourceIds

class ServiceConnectionException(ex: Exception?) : ServiceException(ex) {

    companion object {
        /**
         * Shared by all instances, so repeated connection errors reuse one dialog rather than
         * stacking new ones.
         */
        private var dialog: ServiceConnectionDialog? = null
        private fun dismissDialog(di: DialogInterface, i: Int) {
            di.dismiss()
            dialog = null
        }

        /**
         * Dismisses the error dialog and ensures it doesn't attempt to dismiss a dialog with an unavailable
         * window token.
         */
        fun dismissDialogSafely() {
            dialog?.let {
                // If the host activity is unusable, dismissal is skipped and the reference is
                // cleared.
                if (it.context is BaseActivity<*> && (it.context as BaseActivity<*>).isActivityUnusable) {
                    dialog = null; return
                }
                try {
                    it.dismiss()
                } catch (ex: IllegalArgumentException) {}
                dialog = null
            }
        }
    }

    override fun isRecoverable(): Boolean {
        return true
    }

    override fun handleError(context: Context) {
        // Built when no shared dialog exists for this caller's context; one built for another
        // screen is dropped, as its window may be gone.
        if (!isBuiltFor(dialog, context)) dialog = null
        dialog ?: ServiceConnectionDialog(context).also {
            dialog = it
            it.setButton(
                DialogInterface.BUTTON_POSITIVE,
                context.getString(ResourceIds.positiveButton)
            ) { di, i -> dismissDialog(di, i) }
        }

        dialog!!.apply {
            if (!isShowing)
                show()
        }
    }
}
