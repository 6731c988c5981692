/*
 * Limits annotated ints to the seven development sub-type codes so lint flags any other value;
 * SOURCE retention drops the annotation after compilation.
 */
package com.seltazo.core.models.development

import androidx.annotation.IntDef

@IntDef(DevelopmentSubType.Golf, DevelopmentSubType.Retirement, DevelopmentSubType.Eco, DevelopmentSubType.Agrivillage, DevelopmentSubType.Security, DevelopmentSubType.Lifestyle, DevelopmentSubType.Aero)
@Retention(AnnotationRetention.SOURCE)
annotation class DevelopmentSubType {
    companion object {
        /**
         * Codes start at 1, so 0 falls outside the allowed set.
         */
        const val Golf = 1
        const val Retirement = 2
        const val Eco = 3
        const val Agrivillage = 4
        const val Security = 5
        const val Lifestyle = 6
        const val Aero = 7
    }
}
