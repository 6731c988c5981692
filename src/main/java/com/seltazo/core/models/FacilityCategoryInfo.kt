/*
 * Parcelable group of facility names under a heading, with flags for starting expanded and for
 * adding a trailing separator.
 */
package com.seltazo.core.models

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class FacilityCategoryInfo(
  val heading: String,
  val facilities: List<String>,
  val expand: Boolean,
  val addSeparator: Boolean
) : Parcelable
