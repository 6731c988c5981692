/*
 * Parcelable bundle of the listing number, URL, suburb and development name used to share a
 * development, where every field may be null.
 */
package com.seltazo.core.models

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class DevelopmentShareInfo(
  val listingNumber: String?,
  val listingUrl: String?,
  val suburb: String?,
  val developmentName: String?
) : Parcelable
