package com.seltazo.core.models

import kotlin.jvm.JvmStatic

/**
 * Stateless. The function is exposed as static for Java callers.
 */
object SearchFilter {

    /**
     * Returns true if the search type changed, except when switching
     * between types 1 and 3 in either direction.
     */
    @JvmStatic
    fun mustLoadPriceRanges(oldType: Int, newType: Int): Boolean =
        when {
            oldType == 1 && newType == 3 -> false
            oldType == 3 && newType == 1 -> false
            // Keeping the same type never reloads price ranges.
            oldType != newType -> true
            else -> false
        }
}
