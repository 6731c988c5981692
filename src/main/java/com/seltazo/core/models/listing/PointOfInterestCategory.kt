/*
 * Parcelable group of points of interest under an id; the name and the list may each be null.
 */
package com.seltazo.core.models.listing

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class PointOfInterestCategory(
    var id: Int,
    var name: String?,
    var pointsOfInterest: List<PointOfInterest>?
) : Parcelable
