package com.seltazo.core.models

///
/// Summary:
///     Enum that describe all possible contact result types.
///
@Retention(AnnotationRetention.SOURCE)
annotation class ContactResultType {
    /**
     * OK is 0, and each failure is a distinct nonzero value from 1 to 4.
     */
    companion object {

        ///
        ///The contact was handled successfully.
        ///
        const val OK = 0

        ///
        ///The mobile number is invalid.
        ///
        const val MOBILE_INVALID = 1

        ///
        ///The email address is invalid.
        ///
        const val EMAIL_INVALID = 2

        ///
        ///Login is required.
        ///
        const val LOGIN_REQUIRED = 3

        ///
        ///Validation failed.
        ///
        const val VALIDATION_FAILURE = 4
    }
}
