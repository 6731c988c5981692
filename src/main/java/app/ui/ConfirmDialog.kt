/*
 * Shows only one reset confirmation dialog at a time. The isShowing flag makes further show calls
 * return early until the dialog is confirmed or dismissed.
 */
package app.ui

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.util.ProviderRegistry
import com.seltazo.App
import app.resources.ResourceIds
import app.resources.StyleResources

object ConfirmDialog {
    private var isShowing = false

    @JvmStatic
    fun show(context: Context) {
        if (isShowing) return
        val builder = AlertDialog.Builder(context, StyleResources.alertDialogTheme)
        val dialog = builder.setTitle(ResourceIds.title_delete_order)
            .setMessage(App.instance.getString(ResourceIds.message_reset))
            .setPositiveButton(ResourceIds.ok) { _, _ -> onOk(context) }
            .setOnDismissListener { _ -> onDismiss() }
            .create()
        isShowing = true
        dialog.show()
    }

    private fun onOk(context: Context) {
        // OK runs the provider reset with the dialog's context, and the dismiss listener also
        // clears the flag.
        ProviderRegistry.provider.reset(context)
        isShowing = false
    }

    private fun onDismiss() {
        isShowing = false
    }
}
