package app.util

import app.lifecycle.Refreshable
import com.seltazo.core.models.ApplicationExpired

/**
 * Written from ApplicationExpiryManager (absent in the first commit): holds the last expiry info
 * and runs the expiry check.
 */
interface ApplicationExpiryStore {
    fun getExpiredInfo(): ApplicationExpired?
    fun setExpiredInfo(expiredInfo: ApplicationExpired?)
    fun checkExpiry(callback: ApplicationExpiryManager.ExpiryCallback): Refreshable
}
