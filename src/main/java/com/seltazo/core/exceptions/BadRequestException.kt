/*
 * Represents a failed request that cannot be recovered from, showing the response body to the user
 * in a themed alert with a single button that only closes it.
 */
package com.seltazo.core.exceptions

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.resources.ResourceIds
import app.resources.StyleResources

class BadRequestException(
    ex: Exception?,
    private val mResponseBody: String?
) : ServiceException(ex) {

    override fun isRecoverable(): Boolean {
        return false
    }

    override fun handleError(context: Context) {
        AlertDialog.Builder(
            context,
            StyleResources.alertDialogTheme
        )
            .setTitle(ResourceIds.badRequestTitle)
            .setMessage(mResponseBody)
            .setPositiveButton(ResourceIds.positiveButton, null)
            .create()
            .apply { show() }
    }
}
