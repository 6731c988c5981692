/*
 * Holds bond cost components, as Doubles, for a bond calculation result.
 */
package com.seltazo.core.models.calculators

data class BondCostsBreakDown(
    val bondRegistrationCost: Double,
    val bankInitiationFee: Double,
    val deedsOfficeLevy: Double,
    val postagesAndPetties: Double
)
