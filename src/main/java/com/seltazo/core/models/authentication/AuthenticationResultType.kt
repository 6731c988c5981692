/*
 * Restricts integers to the authentication outcome codes and can be applied to classes,
 * parameters, local variables and types. Codes 0 to 5 are sequential, while UNKNOWN_ERROR stands
 * apart at 99.
 */
package com.seltazo.core.models.authentication

import androidx.annotation.IntDef

@Retention(AnnotationRetention.SOURCE)
@Target(
        AnnotationTarget.CLASS,
        AnnotationTarget.VALUE_PARAMETER,
        AnnotationTarget.LOCAL_VARIABLE,
        AnnotationTarget.TYPE
)
@IntDef(
        AuthenticationResultType.SUCCESS,
        AuthenticationResultType.FAILED,
        AuthenticationResultType.ERROR_USER_INACTIVE,
        AuthenticationResultType.ERROR_USER_NOT_FOUND,
        AuthenticationResultType.BAD_REQUEST,
        AuthenticationResultType.FORBIDDEN,
        AuthenticationResultType.UNKNOWN_ERROR
)
annotation class AuthenticationResultType {

    companion object {
        const val SUCCESS = 0 // used in LoginResult model
        const val FAILED = 1
        const val ERROR_USER_INACTIVE = 2
        const val ERROR_USER_NOT_FOUND = 3
        const val BAD_REQUEST = 4
        const val FORBIDDEN = 5
        /**
         * Any new code must also be listed in the IntDef above, or lint will reject it as an
         * argument.
         */
        const val UNKNOWN_ERROR = 99
    }

}
