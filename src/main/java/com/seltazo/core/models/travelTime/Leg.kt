/*
 * Represents one route leg as a duration, a distance and an optional list of steps.
 */
package com.seltazo.core.models.travelTime

data class Leg(val duration: Long,
               val distance: Long,
               val steps: List<Step>?)
