/*
 * Shows a service-unavailable alert whose second button looks up the device's external IP and
 * emails a report of it. handleError builds the dialog, fetchIpAddress starts the lookup, and
 * either callback passes a text to showIpDialog, which fills the recipient, subject and body from
 * string resources before calling EmailUtils.sendEmail.
 */
package com.seltazo.core.exceptions

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.resources.ResourceIds
import app.resources.StyleResources
import app.util.DeviceUtils
import app.util.EmailUtils

class ServiceUnavailableException(ex: Exception) : ServiceException(ex) {

    private fun showIpDialog(context: Context, ip: String?) {
        val toEmail = context.getString(ResourceIds.ipReportEmail)
        val subject = context.getString(ResourceIds.ipReportSubject)
        // The IP text fills the message resource's format argument; after a failed lookup it holds
        // an error description instead of an address.
        val message = context.getString(ResourceIds.ipReportMessage, ip)

        EmailUtils.sendEmail(context, toEmail, subject, null, null, message)
    }

    private fun fetchIpAddress(e: ServiceUnavailableException, context: Context, di: DialogInterface, i: Int) {
        DeviceUtils.fetchExternalIp(
            {
                call, response ->
                    e.showIpDialog(context, response.body()?.string())
            },
            {
                // A failed lookup still produces a report, with the error's message in place of
                // the address.
                call, error ->
                    e.showIpDialog(context, "Error loading ip - ${error.message}")
            }
        )
    }

    override fun isRecoverable(): Boolean {
        return true
    }

    override fun handleError(context: Context) {
        val e = this

        AlertDialog.Builder(context, StyleResources.alertDialogTheme)
            .setTitle(ResourceIds.serviceUnavailableTitle)
            .setMessage(ResourceIds.serviceUnavailableMessage)
            .setPositiveButton(ResourceIds.positiveButton, null)
            .setNegativeButton(ResourceIds.reportIpAddress) { di, i -> fetchIpAddress(e, context, di, i) }
            .create()
            .show()
    }
}
