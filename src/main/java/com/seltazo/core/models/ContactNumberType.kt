/*
 * Source-only annotation grouping integer phone type codes 1 to 3; its retention leaves nothing at
 * runtime.
 */
package com.seltazo.core.models

///
/// Summary:
///     Phone number types.
///
@Retention(AnnotationRetention.SOURCE)
annotation class ContactNumberType {
    companion object {

        ///
        ///Mobile
        ///
        const val MOBILE = 1

        ///
        ///Office
        ///
        const val OFFICE = 2

        ///
        ///VOIP
        ///
        const val VOIP = 3
    }
}
