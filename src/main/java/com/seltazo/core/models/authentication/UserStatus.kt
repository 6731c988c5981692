/*
 * A source-retained annotation grouping integer user status codes 0, 1 and 2.
 */
package com.seltazo.core.models.authentication

@Retention(AnnotationRetention.SOURCE)
annotation class UserStatus {
    companion object {
        const val NOT_FOUND = 0
        const val ACTIVE = 1
        const val INACTIVE = 2
    }
}
