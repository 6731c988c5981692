/*
 * Restricts an annotated Int to two codes, 1 for added and 2 for removed, checked at source level
 * only.
 */
package com.seltazo.core.models

import androidx.annotation.IntDef

@IntDef(
    ListItemActionType.ADDED,
    ListItemActionType.REMOVED
)
@Retention(AnnotationRetention.SOURCE)
annotation class ListItemActionType {
    companion object {
        const val ADDED = 1
        const val REMOVED = 2
    }
}
