/*
 * Maps an AppExpired payload to ApplicationExpired and fills absent values with defaults.
 */
package app.mapping

import ke.ThrowingFunction
import com.seltazo.core.models.ApplicationExpired
import com.seltazo.core.restservice.model.AppExpired

class ApplicationExpiredMapper : ThrowingFunction<Any, Any> {
    override fun apply(o: Any): ApplicationExpired? {
        return mapAppExpired(o as AppExpired)
    }

    fun mapAppExpired(appExpired: AppExpired): ApplicationExpired? {
        // Missing values default to false for expire and isExpired, zero for days to expire and
        // true for OS support. The message stays nullable.
        return ApplicationExpired(
            appExpired.expire ?: false,
            appExpired.message,
            appExpired.isExpired ?: false,
            appExpired.daysToExpire ?: 0,
            appExpired.osSupported ?: true
        )
    }
}
