/*
 * Defines a source-only integer annotation that limits values to six authentication screen codes,
 * numbered 0 to 5, so lint can flag other integers passed where one is expected.
 */
package com.seltazo.core.models.authentication

import androidx.annotation.IntDef

@Retention(AnnotationRetention.SOURCE)
@IntDef(
        AuthenticationFragmentType.SIGN_IN,
        AuthenticationFragmentType.REGISTER,
        AuthenticationFragmentType.RESET,
        AuthenticationFragmentType.FORGOT,
        AuthenticationFragmentType.ACTIVATE,
        AuthenticationFragmentType.CREATE
)
annotation class AuthenticationFragmentType {
    companion object {
        const val SIGN_IN = 0
        const val REGISTER = 1
        const val RESET = 2
        const val FORGOT = 3
        const val ACTIVATE = 4
        const val CREATE = 5
    }
}
