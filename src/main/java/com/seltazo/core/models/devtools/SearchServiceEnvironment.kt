/*
 * Source-retained IntDef listing the four search environment codes, so lint flags annotated Int
 * values outside 0 to 3.
 */
package com.seltazo.core.models.devtools

import androidx.annotation.IntDef

@IntDef(
    SearchServiceEnvironment.LIVE,
    SearchServiceEnvironment.BRANCH,
    SearchServiceEnvironment.TRUNK,
    SearchServiceEnvironment.OTHER
)
@Retention(AnnotationRetention.SOURCE)
annotation class SearchServiceEnvironment {
    companion object {
        const val LIVE = 0
        const val BRANCH = 1
        const val TRUNK = 2
        const val OTHER = 3
    }
}
