/*
 * Treats a service error as recoverable and shows a themed alert with a dismiss button and a
 * second action that hands off to IntentHelper.openPhoneSearch. Each call builds and shows a new
 * dialog; no instance is kept between calls.
 */
package com.seltazo.core.exceptions

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.resources.ResourceIds
import app.resources.StyleResources
import app.util.IntentHelper

class ServiceMaintenanceException(ex: Exception) : ServiceException(ex) {

    private fun openMaintenancePage(context: Context, di: DialogInterface, i: Int) {
        IntentHelper.openPhoneSearch(context)
    }

    override fun isRecoverable(): Boolean {
        return true
    }

    override fun handleError(context: Context) {
        // The negative button carries the extra action, while the positive one has a null listener
        // and only closes the dialog.
        AlertDialog.Builder(context, StyleResources.alertDialogTheme)
            .setTitle(ResourceIds.maintenanceTitle)
            .setMessage(ResourceIds.maintenanceMessage)
            .setPositiveButton(ResourceIds.positiveButton, null)
            .setNegativeButton(ResourceIds.maintenanceAction) { di, i -> openMaintenancePage(context, di, i) }
            .create()
            .show()
    }
}
