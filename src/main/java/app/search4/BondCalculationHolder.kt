/*
 * Wraps one BondCalculation in a read-only property.
 */
package app.search4

import com.seltazo.core.models.calculators.BondCalculation

class BondCalculationHolder(val bondCalculation: BondCalculation) {

}
