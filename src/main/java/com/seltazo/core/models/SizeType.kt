/*
 * Int constants NONE to GROSSLETTABLESQM, grouped under a source-only annotation class.
 */
package com.seltazo.core.models

@Retention(AnnotationRetention.SOURCE)
annotation class SizeType {

    companion object {
        const val NONE = 0
        const val ERF = 1
        const val FLOOR = 2
        const val GROSSLETTABLESQM = 3
    }
}
