/*
 * Limits OAuth provider codes to a single allowed value, GOOGLE, numbered 1.
 */
package com.seltazo.core.models.authentication

import androidx.annotation.IntDef

@Retention(AnnotationRetention.SOURCE)
@IntDef(
        OAuthType.GOOGLE
)
annotation class OAuthType {
    companion object {
        const val GOOGLE = 1
    }
}
