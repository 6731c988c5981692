/*
 * Maps a UserStatus to a nullable integer status code by delegating to
 * UserResultCodes.toStatusCode, after apply casts its argument.
 */
package app.mapping

import ke.ThrowingFunction
import com.seltazo.core.restservice.model.UserStatus

class UserStatusMapper : ThrowingFunction<Any, Any> {
    override fun apply(o: Any): Int? {
        return mapStatus(o as UserStatus)
    }

    fun mapStatus(userStatus: UserStatus): Int? {
        return UserResultCodes.toStatusCode(userStatus)
    }
}
