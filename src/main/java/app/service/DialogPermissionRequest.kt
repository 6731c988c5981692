/*
 * A permission request that also carries dialog title and message resources and an optional
 * settings action, and its isShowRationale stays false.
 */
package app.service

class DialogPermissionRequest(override val permissions: Array<String>, override val requestCode: Int, val titleRes: Int, val messageRes: Int, val settingsAction: String? = null) :
    PermissionRequest(permissions, requestCode)
