/*
 * Parcelable wrapper that pairs a nested development plan with its expand and separator display
 * flags and an optional development name.
 */
package com.seltazo.core.models

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class DevelopmentPlan(
  val developmentPlan: com.seltazo.core.models.development.DevelopmentPlan,
  val shouldExpand: Boolean,
  val addSeparator: Boolean,
  val developmentName: String?
) : Parcelable
