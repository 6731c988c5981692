/*
 * Source-only annotation whose companion constants list ad slot identifiers, with 0 as unknown.
 */
package com.seltazo.core.models

@Retention(AnnotationRetention.SOURCE)
annotation class AdSlot {
    companion object {
        const val UNKNOWN = 0
        const val Slot4 = 1
        const val Slot11 = 2
        const val Slot21 = 3
    }
}
