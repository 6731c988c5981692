/*
 * Source-only annotation whose companion holds integer codes for three countries.
 */
package com.seltazo.core.models

@Retention(AnnotationRetention.SOURCE)
annotation class CountryType {
    companion object {
        const val SouthAfrica = 1
        const val Kenya = 2
        const val Phillipines = 3
    }
}
