/*
 * Maps a user update REST result to an ActionResult, copying the success flag and message and
 * mapping analytics only when present.
 */
package app.mapping

import ke.ThrowingFunction
import com.seltazo.core.models.ActionResult
import com.seltazo.core.restservice.model.UserUpdateResult

class UserUpdateResultMapper : ThrowingFunction<UserUpdateResult, ActionResult> {
    override fun apply(result: UserUpdateResult): ActionResult {
        return ActionResult(
            result.isSuccess,
            result.message,
            result.googleAnalytics?.let { GoogleAnalyticsMapper().toGoogleAnalytics(it) }
        )
    }
}
