/*
 * Singleton permission handler that remembers one pending request and its follow-up action between
 * asking the system and receiving the result. Callers start through requestAccess or
 * showRationaleDialog. When a system prompt is needed, requestPermissions stores the request and
 * action, then handlePermissionResult runs the action if the result qualifies. Every result clears
 * the pending pair, and a new request overwrites any request still waiting. Calls must stay in
 * this order, because a result that arrives with nothing pending does nothing.
 */
package app.service

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import app.util.DialogUtils
import androidx.core.content.ContextCompat

class PermissionManager private constructor() : PermissionHandler {

    /**
     * Holds only one request at a time, so a second request made before a result replaces the
     * first and drops its action.
     */
    private var pendingRequest: PermissionRequest? = null
    private var pendingAction: Runnable? = null

    /**
     * Returns Denied without prompting when a rationale is due, and in that case the runnable is
     * never stored or run.
     */
    override fun requestAccess(context: Activity, permissionRequest: PermissionRequest, runnable: Runnable?): PermissionOutcome {
        return when {
            hasAllPermissions(context, permissionRequest.permissions) ->
                PermissionOutcome.Granted
            shouldShowRationale(context, permissionRequest.permissions) ->
                PermissionOutcome.Denied
            else -> {
                requestPermissions(context, permissionRequest, runnable)
                PermissionOutcome.Requested
            }
        }
    }

    /**
     * Clears the pending state after any result, including a request code that does not match.
     */
    override fun handlePermissionResult(context: Activity, requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        pendingRequest?.let { request ->
            if (requestCode == request.requestCode) {
                // An empty result array counts as denied, and only the first permission's result
                // is checked.
                val permissionValue = if (grantResults.isEmpty()) PackageManager.PERMISSION_DENIED else grantResults[0]
                // A request with isShowRationale set runs its action even when the user denies it.
                if (permissionValue == PackageManager.PERMISSION_GRANTED || request.isShowRationale) {
                    pendingAction?.run()
                }
            }
        }
        clearPending()
    }

    /**
     * Also returns true when a rationale is due, which means a previously denied permission counts
     * here as held.
     */
    override fun hasPermissions(context: Activity, permissions: Array<String>): Boolean {
        return hasAllPermissions(context, permissions) || shouldShowRationale(context, permissions)
    }

    /**
     * Runs the action synchronously when every permission is already granted.
     */
    override fun showRationaleDialog(context: Activity, permissionRequest: DialogPermissionRequest, action: Runnable) {
        if (!hasAllPermissions(context, permissionRequest.permissions)) {
            showRationaleOrRequest(context, permissionRequest, action)
        } else {
            action.run()
        }
    }

    private fun clearPending() {
        pendingRequest = null
        pendingAction = null
    }

    /**
     * An empty permissions array counts as fully granted, because all() over nothing is true.
     */
    private fun hasAllPermissions(context: Activity, permissions: Array<String>): Boolean =
        permissions.all { permission -> ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED }

    private fun shouldShowRationale(context: Activity, permissions: Array<String>): Boolean {
        // Returns true if any permission needs a rationale, and the || stops further checks after
        // the first true. An empty array gives false.
        return permissions.fold(false) { acc, permission -> acc || ActivityCompat.shouldShowRequestPermissionRationale(context, permission) }
    }

    private fun requestPermissions(activity: Activity, request: PermissionRequest, action: Runnable?) {
        pendingRequest = request
        pendingAction = action
        ActivityCompat.requestPermissions(activity, request.permissions, request.requestCode)
    }

    /**
     * On the rationale branch the settings dialog is shown and the action is not stored, so it
     * does not run from this path.
     */
    private fun showRationaleOrRequest(activity: Activity, request: DialogPermissionRequest, action: Runnable) {
        if (shouldShowRationale(activity, request.permissions)) {
            DialogUtils.showAlertWithSettings(activity, activity.getString(request.titleRes), activity.getString(request.messageRes), request.settingsAction)
        } else {
            requestPermissions(activity, request, action)
        }
    }

    companion object {
        private val TAG = PermissionManager::class.java.simpleName
        /**
         * The lazy block creates the single instance on the first getInstance call.
         */
        private val INSTANCE: Lazy<PermissionManager> = lazy { PermissionManager() }

        @Synchronized
        fun getInstance(): PermissionHandler = INSTANCE.value
    }
}
