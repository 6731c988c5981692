/*
 * Integer constants naming the four calculator kinds, plus an annotation that restricts annotated
 * values to these constants for static checks.
 */
package com.seltazo.core.models.calculators

import androidx.annotation.IntDef

/**
 * SOURCE retention drops the annotation from compiled code, so it only guides lint and the IDE.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(
    AnnotationTarget.CLASS,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.LOCAL_VARIABLE,
    AnnotationTarget.TYPE
)
@IntDef(CalculatorType.MORTGAGE_CALCULATOR,
    CalculatorType.AFFORDABILITY_CALCULATOR,
    CalculatorType.ADDITIONAL_PAYMENT_CALCULATOR,
    CalculatorType.BAND_AND_TRANSFER_CALCULATOR)
annotation class CalculatorType {
    companion object {
        const val MORTGAGE_CALCULATOR = 0
        const val AFFORDABILITY_CALCULATOR = 1
        const val ADDITIONAL_PAYMENT_CALCULATOR = 2
        const val BAND_AND_TRANSFER_CALCULATOR = 3
    }
}
