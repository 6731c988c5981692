/*
 * Wraps one media tab type code and maps it to a drawable icon id and a tab label string id. Both
 * mappings cover the six MediaTabType constants and throw NotSupportedException for any other
 * code, so callers reading iconId or tabStringId should build tabs only from those constants.
 * Equality and hashing depend only on the type code, so two instances with the same code act as
 * the same key in sets and maps.
 */
package com.seltazo.core.models

import com.seltazo.core.exceptions.NotSupportedException
import app.resources.DrawableRes as DrawableIds
import app.resources.ResourceIds

class MediaTab(@MediaTabType val mediaTabType: Int) {

    @MediaTabType
    val type: Int
        get() = mediaTabType

    @get:Throws(NotSupportedException::class)
    val iconId: Int
        get() {
            return when (mediaTabType) {
                MediaTabType.VirtualTour -> DrawableIds.iconVirtualTour
                MediaTabType.SlideShow -> DrawableIds.iconSlideShow
                MediaTabType.Video -> DrawableIds.iconVideo
                MediaTabType.Photos -> DrawableIds.iconPhotos
                MediaTabType.Map -> DrawableIds.iconMap
                MediaTabType.FloorPlans -> DrawableIds.iconFloorPlans
                else -> throw NotSupportedException("{mMediaTabType} not supported - MediaTab.getIconId")
            }
        }

    @get:Throws(NotSupportedException::class)
    val tabStringId: Int
        get() {
            return when (mediaTabType) {
                MediaTabType.Photos -> ResourceIds.tabPhotos
                MediaTabType.SlideShow -> ResourceIds.tabSlideShow
                MediaTabType.Video -> ResourceIds.tabVideo
                MediaTabType.VirtualTour -> ResourceIds.tabVirtualTour
                MediaTabType.Map -> ResourceIds.tabMap
                MediaTabType.FloorPlans -> ResourceIds.tabFloorPlans
                else -> throw NotSupportedException("{mMediaTabType} not supported - MediaTab.getTabStringId")
            }
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaTab) return false

        return type == other.type
    }

    /**
     * The raw type code serves as the hash, consistent with equals comparing only the type.
     */
    override fun hashCode(): Int = type

}
