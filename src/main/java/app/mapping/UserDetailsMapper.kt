/*
 * Turns a user profile response into UserDetails. The profile must be present, and the two-step
 * verification method is mapped through AreaTypeCodes. apply casts its untyped input to the
 * response type first.
 */
package app.mapping

import ke.ThrowingFunction
import com.seltazo.core.models.user.UserDetails
import com.seltazo.core.restservice.model.UserProfileDetailsResponse

class UserDetailsMapper : ThrowingFunction<Any, Any> {
    fun convertUserDetails(userDetailsResponse: UserProfileDetailsResponse): UserDetails {
        val m = userDetailsResponse.userProfileDetails!!
        val firstName = m.firstName
        val lastName = m.lastName
        val mobile = m.mobileNumber
        val twoFactor = AreaTypeCodes.twoStepVerificationCode(m.twoStepVerificationMethod)
        // A missing flag is treated as the user having a password.
        val userHasPassword = m.hasPassword ?: true
        val googleAnalytics = userDetailsResponse.googleAnalytics?.let {
            GoogleAnalyticsMapper().toGoogleAnalytics(it)
        }
        return UserDetails(firstName, lastName, mobile, twoFactor, userHasPassword, googleAnalytics)
    }

    override fun apply(t: Any) = convertUserDetails(t as UserProfileDetailsResponse)
}
