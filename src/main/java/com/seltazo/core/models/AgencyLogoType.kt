/*
 * Source-only annotation whose companion holds the integer logo format codes 1 and 2.
 */
package com.seltazo.core.models

@Suppress("unused")
@Retention(AnnotationRetention.SOURCE)
annotation class AgencyLogoType {
    companion object {
        /**
         * Default format
         */
        const val Default = 1
        /**
         * Wide format
         */
        const val Wide = 2
    }
}
