/*
 * Pairs an image gallery with an index and plan id, parcelled via Parcelize.
 */
package com.seltazo.core.models

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class PlanImageGallery(
    val imageGallery: ImageGallery,
    val index: Int,
    val planId: Int
): Parcelable
