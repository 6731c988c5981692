/*
 * Source-only annotation marking Int values that should hold one of these four verification
 * constants.
 */
package com.seltazo.core.models.user

@Retention(AnnotationRetention.SOURCE)
annotation class TwoStepVerificationMethod {

    companion object {
        const val Unconfigured = 0
        const val Disabled = 1
        const val SMS = 2
        const val Email = 3
    }
}
