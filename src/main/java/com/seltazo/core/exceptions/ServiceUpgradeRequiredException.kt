/*
 * Marks the error recoverable and delegates handling to the registered provider's upgrade page,
 * showing no dialog of its own.
 */
package com.seltazo.core.exceptions

import android.content.Context
import app.util.ProviderRegistry

class ServiceUpgradeRequiredException(ex: Exception) : ServiceException(ex) {

    override fun isRecoverable(): Boolean {
        return true
    }

    override fun handleError(context: Context) {
        ProviderRegistry.provider.openUpgradePage(context)
    }
}
