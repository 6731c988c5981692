/*
 * Contract for a saved search that exposes an optional search date and a mutable integer id.
 */
package com.seltazo.core.models

import java.util.Date

interface ISavedSearch {

  val searchDate: Date?
  var id: Int
}
