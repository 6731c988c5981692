/*
 * Search criteria with a page number for a results route.
 */
package com.seltazo.core.models.routeInformation

import com.seltazo.core.models.SearchCriteria

data class Results(var criteria: SearchCriteria, var page: Int)
