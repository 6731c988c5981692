/*
 * The criteria properties that isValidForUserAlert combines to decide whether a search may carry a
 * user alert.
 */
package com.seltazo.core.models

interface ISearchCriteriaAlertable {

  val isDevelopmentSearchType: Boolean

  fun hasSearchPolygon(): Boolean

  val isOnShow: Boolean

  val isValidProvinceAlert: Boolean
}
