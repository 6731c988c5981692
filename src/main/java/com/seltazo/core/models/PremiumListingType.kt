/*
 * Limits annotated ints to the listing or development constants, checked only at source level.
 */
package com.seltazo.core.models

import androidx.annotation.IntDef

@IntDef(PremiumListingType.LISTING, PremiumListingType.DEVELOPMENT)
@Retention(AnnotationRetention.SOURCE)
annotation class PremiumListingType {
    companion object {
        const val LISTING = 1
        const val DEVELOPMENT = 2
    }
}
