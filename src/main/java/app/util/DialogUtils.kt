/*
 * Builds and shows the app's themed dialogs: plain messages, confirmations, error prompts and
 * shortcuts into system settings. Every AlertDialog builder here uses
 * StyleResources.alertDialogTheme, with texts mostly taken from ResourceIds. showErrorResource
 * hands an error's message and type to showErrorByType. That method picks a title and message per
 * ErrorType and routes to showErrorDialog, showOkDialog, showTwoButtonDialog, showMessageDialog or
 * ConfirmDialog. The object holds no state, and each method builds its dialog afresh, so repeated
 * calls stack dialogs.
 */
package app.util

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.data.ErrorResource
import app.error.ErrorType
import app.resources.ResourceIds
import app.resources.StyleResources
import app.result.AccountManager
import app.ui.ConfirmDialog
import com.seltazo.view.impl.LoadingDialog
import com.seltazo.view.impl.PromptView
import com.seltazo.view.impl.UpgradeAppPromptView

object DialogUtils {

    /**
     * Shows the progress dialog at once and returns it; the caller owns it and must dismiss it.
     */
    @JvmStatic
    fun showProgressDialog(context: Context, title: String?, message: String?): ProgressDialog {
        return ProgressDialog.show(context, title, message)
    }

    @JvmStatic
    fun showConfirmDialog(context: Context, confirmClick: DialogInterface.OnClickListener?) {
        // Cancel only cancels, while confirmClick, which may be null, runs on OK; the dialog
        // closes either way.
        val dialog = AlertDialog.Builder(context, StyleResources.alertDialogTheme)
            .setTitle(ResourceIds.confirmTitle)
            .setMessage(ResourceIds.confirmMessage)
            .setNegativeButton(ResourceIds.cancel) { dialog, _ -> dialog.cancel() }
            .setPositiveButton(ResourceIds.ok, confirmClick)
            .create()
        dialog.show()
    }

    @JvmStatic
    fun showViewDialog(
        context: Context,
        titleId: Int,
        dialogView: View?,
        confirmClick: DialogInterface.OnClickListener?
    ) {
        // Same button layout as showConfirmDialog, but the title is a resource id and dialogView
        // becomes the dialog's content.
        val dialog = AlertDialog.Builder(context, StyleResources.alertDialogTheme)
            .setTitle(titleId)
            .setView(dialogView)
            .setNegativeButton(ResourceIds.cancel) { dialog, _ -> dialog.cancel() }
            .setPositiveButton(ResourceIds.ok, confirmClick)
            .create()
        dialog.show()
    }

    @JvmStatic
    fun showTwoButtonDialog(
        context: Context,
        title: Int,
        message: Int,
        positiveText: Int,
        negativeText: Int,
        onCancelClick: ((DialogInterface) -> Unit),
        onClick: ((DialogInterface) -> Unit)
    ) {
        // positiveText labels the neutral button, which calls onCancelClick, and negativeText
        // labels the positive button, which calls onClick. showErrorByType passes its action first
        // and an OK that dismisses second, matching this order.
        val dialog = AlertDialog.Builder(context, StyleResources.alertDialogTheme)
            .setTitle(title)
            .setMessage(message)
            .setNeutralButton(
                positiveText
            ) { dialogInterface, _ -> onCancelClick.invoke(dialogInterface) }
            .setPositiveButton(negativeText, { dialogInterface, _ -> onClick.invoke(dialogInterface) })
            .create()

        dialog.show()

        // Buttons exist only after show(), and getButton returns null before it, so the all-caps
        // override has to come here.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).isAllCaps = false
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).isAllCaps = false
    }

    @JvmStatic
    fun showMessageDialog(context: Context, title: String?, message: String?) {
        // The empty OK listener still closes the dialog, since AlertDialog buttons dismiss on
        // click.
        val dialog = AlertDialog.Builder(context, StyleResources.alertDialogTheme)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(ResourceIds.ok) { _, _ -> }
            .create()
        dialog.show()
    }

    /**
     * Displays an upgrade prompt
     *
     * @param context       Activity context
     * @param upgradeMsgRes application upgrade message
     */
    @JvmStatic
    fun showUpgradePrompt(context: Context, upgradeMsgRes: Int) {
        // Show upgrade prompt
        val upgradePromptView: PromptView = UpgradeAppPromptView(context, false, upgradeMsgRes)
        val builder = android.app.AlertDialog.Builder(context, StyleResources.alertDialogTheme)
        builder.setView(upgradePromptView)
        val alertDialog = builder.create()
        // The dialog is created first so this listener can capture it and close it when the prompt
        // reports feedback.
        upgradePromptView.setFeedbackListener(object : PromptView.FeedbackListener {
            override fun onFeedback() {
                alertDialog.dismiss()
            }
        })
        alertDialog.show()
    }

    @JvmStatic
    fun showRunnableDialog(context: Context, title: String?, message: String?, runnable: Runnable?) {
        // The builder's show() creates and shows in one step; a null runnable makes the positive
        // button only close the dialog.
        AlertDialog.Builder(context, StyleResources.alertDialogTheme)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(ResourceIds.positiveButton) { _, _ -> runnable?.run() }
            .setNegativeButton(ResourceIds.negativeButton) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    @JvmStatic
    fun createProgressView(
        context: Context?,
        title: String?,
        message: String?
    ): LoadingDialog {
        // Only constructs the LoadingDialog; nothing is shown here.
        return LoadingDialog(context, title, message)
    }

    fun showAlertDialog(context: Context) {
        // Not cancelable, so back or an outside tap won't close it; the user must pick dismiss or
        // OK, and OK passes the context to AppUtils.restartApp.
        val dialog = AlertDialog.Builder(context, StyleResources.alertDialogTheme)
            .setTitle(ResourceIds.restartTitle)
            .setMessage(ResourceIds.restartMessage)
            .setNegativeButton(ResourceIds.negativeButton) { dialog, _ -> dialog.dismiss() }
            .setPositiveButton(ResourceIds.ok) { _, _ ->
                AppUtils.restartApp(context)
            }
            .setIcon(android.R.drawable.ic_dialog_alert)
            .setCancelable(false).create()

        dialog.show()
    }

    fun showWarningDialog(context: Context) {
        // Also non-cancelable: the neutral button calls AppUtils.clearAppData, while OK only
        // dismisses. The DATABASE branch of showErrorByType offers the same choice in a cancelable
        // dialog.
        val dialog = AlertDialog.Builder(context, StyleResources.alertDialogTheme)
            .setTitle(ResourceIds.databaseErrorTitle)
            .setMessage(ResourceIds.databaseErrorMessage)
            .setNeutralButton(
                ResourceIds.clearDataAction
            ) { _, _ ->
                AppUtils.clearAppData(context)
            }
            .setPositiveButton(ResourceIds.ok) { dialog, _ -> dialog.dismiss() }
            .setCancelable(false)
            .create()

        dialog.show()
    }

    /**
     * A null errorType, or any type without its own branch, falls to ConfirmDialog.show.
     * errorMessage is shown only for NOT_SUPPORTED and HTTP_BAD_REQUEST; other types use fixed
     * resource texts. title and message are vals assigned once inside each branch that needs them.
     */
    fun showErrorByType(context: Context, errorMessage: String?, errorType: ErrorType?) {
        val title: Int
        val message: Int
        when (errorType) {
            ErrorType.TIME_OUT -> {
                title = ResourceIds.timeoutTitle
                message = ResourceIds.timeoutMessage
                showErrorDialog(context, title, message)
            }

            ErrorType.HTTP_UNAVAILABLE -> {
                title = ResourceIds.unavailableTitle
                message = ResourceIds.unavailableMessage
                showErrorDialog(context, title, message)
            }

            ErrorType.HTTP_UNAUTHORIZED -> {
                title = ResourceIds.unauthorizedTitle
                message = ResourceIds.unauthorizedMessage
                showErrorDialog(context, title, message)
            }

            ErrorType.HTTP_NOT_FOUND -> {
                title = ResourceIds.notFoundTitle
                message = ResourceIds.notFoundMessage
                showErrorDialog(context, title, message)
            }

            ErrorType.HTTP_FORBIDDEN -> {
                title = ResourceIds.forbiddenTitle
                message = ResourceIds.forbiddenMessage
                // The logout runs only when OK is pressed; cancelling with back skips it.
                showOkDialog(context, title, message) { _, _ ->
                    AccountManager.logout()
                }
            }

            ErrorType.HTTP_GONE -> {
                title = ResourceIds.goneTitle
                message = ResourceIds.goneMessage
                // The action on the neutral button opens the store page for
                // ResourceIds.playStoreLink through IntentHelper; OK dismisses.
                showTwoButtonDialog(
                    context, title, message, ResourceIds.goneAction,
                    ResourceIds.ok,
                    { dialog ->
                        IntentHelper.openPlayStoreForResource(context, ResourceIds.playStoreLink)
                    }) { dialog -> dialog.dismiss() }
            }

            // Both connection failures share one dialog, whose action opens settings through
            // IntentHelper.openSettings.
            ErrorType.SERVICE_CONNECTION,
            ErrorType.UNKNOWN_HOST -> {
                title = ResourceIds.connectionErrorTitle
                message = ResourceIds.connectionErrorMessage
                showTwoButtonDialog(context, title, message,
                    ResourceIds.networkSettingsAction,
                    ResourceIds.ok,
                    { dialog -> IntentHelper.openSettings(context) })
                { dialog -> dialog.dismiss() }
            }

            ErrorType.DATABASE -> {
                title = ResourceIds.databaseErrorTitle
                message = ResourceIds.databaseErrorMessage
                showTwoButtonDialog(
                    context, title, message, ResourceIds.databaseErrorAction,
                    ResourceIds.ok,
                    { dialog -> AppUtils.clearAppData(context) })
                { dialog -> dialog.dismiss() }
            }

            // Unlike the other branches, the title is resolved to a string here and the body is
            // the raw errorMessage, which may be null.
            ErrorType.NOT_SUPPORTED,
            ErrorType.HTTP_BAD_REQUEST -> showMessageDialog(
                context, context.getString(
                    ResourceIds.requestErrorTitle
                ), errorMessage
            )

            else -> ConfirmDialog.show(
                context
            )
        }
    }

    fun showErrorResource(context: Context, errorResource: ErrorResource) {
        // Passes the resource's message and type through unchanged.
        showErrorByType(context, errorResource.message, errorResource.errorType)
    }

    @JvmStatic
    fun showErrorDialog(context: Context, title: Int, message: Int) {
        // A single OK button that just closes; used for the timeout, unavailable, unauthorized and
        // not-found errors.
        val dialog = AlertDialog.Builder(context, StyleResources.alertDialogTheme)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(ResourceIds.ok) { _, _ -> }
            .create()

        dialog.show()
    }

    fun showAlertWithSettings(
        activity: Activity?, title: String?, message: String?,
        action: String?
    ) {
        // Nothing is shown for a null or finishing activity, since a dialog window can't be
        // attached to an activity that is going away.
        if (activity != null && !activity.isFinishing) {
            val builder = AlertDialog.Builder(
                activity, StyleResources.alertDialogTheme
            )
            builder.setTitle(title)
            builder.setMessage(message)
            builder.setNegativeButton(
                activity.getString(
                    ResourceIds.cancel
                )
            ) { dialog, _ -> dialog.cancel() }
            builder.setPositiveButton(
                activity.getString(
                    ResourceIds.appSettingsAction
                )
            ) { dialog, which ->
                if (action != null && action.isNotEmpty()) {
                    val intent = Intent(action)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    activity.startActivity(intent)
                } else {
                    val intent =
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // Builds a URI with the package scheme and this app's package name as its
                    // specific part, which the details screen reads to pick the app.
                    val uri =
                        Uri.fromParts("package", activity.packageName, null)
                    intent.data = uri
                    activity.startActivity(intent)
                }
            }

            val alert = builder.create()
            alert.show()
        }
    }

    /**
     * onClick gets the dialog and the index of the pressed button; it is not called when the
     * dialog is cancelled by back or an outside tap.
     */
    fun showOkDialog(context: Context, title: Int, message: Int, onClick: ((DialogInterface?, Int) -> Unit)) {
        AlertDialog.Builder(context, StyleResources.alertDialogTheme).setTitle(title)
            .setMessage(message)
            .setPositiveButton(ResourceIds.ok) { dialog, which ->
                onClick.invoke(
                    dialog,
                    which
                )
            }
            .create()
            .show()
    }

    @JvmStatic
    fun showLocationSettingsDialog(context: Context?) {
        // No dialog is shown when location is already enabled or context is null; a non-null
        // context must be an Activity, or the cast below throws.
        if (!DeviceUtils.isLocationEnabled && context != null) {
            val activity = context as Activity
            if (!activity.isFinishing) {
                val dialogBuilder = AlertDialog.Builder(context, StyleResources.alertDialogTheme)
                dialogBuilder.setMessage(
                    activity.getString(
                        ResourceIds.locationDisabledMessage
                    )
                )
                dialogBuilder.setNegativeButton(
                    activity.getString(
                        ResourceIds.cancel
                    )
                ) { dialog, which -> dialog.cancel() }
                dialogBuilder.setPositiveButton(
                    activity.getString(
                        ResourceIds.locationSettingsAction
                    )
                ) { dialog, which ->
                    val locationIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    // Started from the activity itself, so no NEW_TASK flag is needed.
                    activity.startActivity(locationIntent)
                }
                val dialog = dialogBuilder.create()
                dialog.show()
            }
        }
    }

}
