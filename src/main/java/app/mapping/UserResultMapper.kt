/*
 * Converts a UserResult into an integer result code through UserResultCodes.toResultCode and pairs
 * it with the converted analytics when the response carries any.
 */
package app.mapping

import ke.ThrowingFunction
import com.seltazo.core.models.analytics.ResponseWithGoogleAnalytics
import com.seltazo.core.restservice.model.UserResult

class UserResultMapper : ThrowingFunction<Any, Any> {
    override fun apply(o: Any): ResponseWithGoogleAnalytics<Int> {
        return mapUserResult(o as UserResult)
    }

    fun mapUserResult(result: UserResult): ResponseWithGoogleAnalytics<Int> {
        // The raw result is passed straight through, so the mapping of unknown values depends on
        // UserResultCodes.
        val resultCode = UserResultCodes.toResultCode(result.result)
        return ResponseWithGoogleAnalytics(resultCode, result.googleAnalytics?.let { GoogleAnalyticsMapper().toGoogleAnalytics(it) })
    }
}
