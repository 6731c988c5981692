/*
 * Limits annotated ints to the three property-type codes so lint flags any other value; SOURCE
 * retention drops the annotation after compilation.
 */
package com.seltazo.core.models.development

import androidx.annotation.IntDef

@IntDef(DevelopmentPropertyType.COMMERCIAL, DevelopmentPropertyType.RESIDENTIAL, DevelopmentPropertyType.MIXED)
@Retention(AnnotationRetention.SOURCE)
annotation class DevelopmentPropertyType {
    companion object {
        const val COMMERCIAL = 0
        const val RESIDENTIAL = 1
        const val MIXED = 2
    }
}
