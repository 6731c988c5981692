/*
 * Maps a UserResult into a ContactMessageResult. The result value becomes a code through
 * ContactResultConverter and the error message is copied as is. Analytics is mapped only when
 * present and is otherwise left null.
 */
package app.mapping

import ke.ThrowingFunction
import com.seltazo.core.models.listing.ContactMessageResult
import com.seltazo.core.restservice.model.UserResult

class ContactMessageResultMapper : ThrowingFunction<UserResult, ContactMessageResult> {
	override fun apply(result: UserResult): ContactMessageResult {
		return map(result)
	}

	fun map(result: UserResult): ContactMessageResult {
		return ContactMessageResult(
			ContactResultConverter.toResultCode(
				result.result
			),
			result.errorMessage,
			result.googleAnalytics?.let { GoogleAnalyticsMapper().toGoogleAnalytics(it) }
		)
	}
}
