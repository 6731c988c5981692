/*
 * Abstract Parcelable base whose overridable properties hold an optional thumbnail URL and suburb
 * name.
 */
package com.seltazo.core.models.map

import android.os.Parcelable

abstract class MapInfoWindowDetail(
    open var thumbnailUrl: String? = null,
    open var suburbName: String? = null
) : Parcelable
