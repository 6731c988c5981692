/*
 * Shared helpers: an alert-eligibility check on search criteria and a conversion from a list to a
 * HashMap.
 */
package com.seltazo.core.models

val ISearchCriteriaAlertable.isValidForUserAlert: Boolean
  get() = !this.isDevelopmentSearchType &&
    !this.hasSearchPolygon() &&
    !this.isOnShow &&
    this.isValidProvinceAlert

inline fun <T, K, V> List<T>.toHashMap(
  keySelector: (T) -> K,
  valueSelector: (T) -> V
): HashMap<K, V> {
  val result = HashMap<K, V>()
  // When two elements share a key, the value from the later element wins.
  this.forEach { result[keySelector(it)] = valueSelector(it) }
  return result
}
