/*
 * Source-only IntDef that limits media tab codes to 1, 2, 3, 4, 6 and 7, so 5 is not valid.
 */
package com.seltazo.core.models

import androidx.annotation.IntDef

@IntDef(1, 2, 3, 4, 6, 7)
@Retention(AnnotationRetention.SOURCE)
annotation class MediaTabType {
    companion object {
        const val VirtualTour = 1
        const val Video = 2
        const val SlideShow = 3
        const val Map = 4
        const val Photos = 6
        const val FloorPlans = 7
    }
}
