/*
 * Campaign, medium and source values, any of which may be null.
 */
package com.seltazo.core.models.routeInformation

data class Utm(var campaign: String?, var medium: String?, var source: String?)
