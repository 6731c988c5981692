/*
 * Converts a REST bond calculation response into the core BondCalculationData model. map takes the
 * payload's cost tables through mapBondAndTransferCosts, which runs each bracket list through a
 * list mapper and a single-bracket mapper for that kind. It then adds the bond date, prime rate,
 * VAT percentage and optional analytics. apply only forwards to map, so the class can serve as a
 * ThrowingFunction. Required fields are asserted with !!, so a missing one stops the mapping with
 * a NullPointerException instead of returning a partial result.
 */
package app.mapping

import ke.ThrowingFunction
import com.seltazo.core.models.bond.BondAndTransferCosts
import com.seltazo.core.models.bond.BondCalculationData
import com.seltazo.core.restservice.model.BondCalculationResponse
import com.seltazo.core.restservice.model.FeeBracket
import com.seltazo.core.restservice.model.LevyBracket
import com.seltazo.core.restservice.model.TransferDutyBracket

class BondCalculationMapper : ThrowingFunction<BondCalculationResponse, BondCalculationData> {
	override fun apply(bondCalculationData: BondCalculationResponse): BondCalculationData {
		return map(bondCalculationData)
	}

	fun map(bondCalculationData: BondCalculationResponse): BondCalculationData {
		val data = bondCalculationData.data
		// data!! and bondAndTransferCosts!! throw when the response has no payload or no cost
		// tables; after this line data is known to be non-null.
		val bondAndTransferCosts =
			mapBondAndTransferCosts(data!!.bondAndTransferCosts!!)
		val bondDate = ModelConverter.toDate(data.bondDataDate)
		val interestRate = data.primeRate
		val vatPercentage = data.vatPercentage
		// Analytics is the only optional section here: when the response has none, the result
		// carries null rather than an empty analytics object.
		val googleAnalytics = if (bondCalculationData?.googleAnalytics == null) null
		else
			bondCalculationData?.googleAnalytics?.let { GoogleAnalyticsMapper().toGoogleAnalytics(it) }
		return BondCalculationData(
			bondAndTransferCosts, bondDate, interestRate,
			vatPercentage, googleAnalytics
		)
	}

	private fun mapBondAndTransferCosts(costs: com.seltazo.core.restservice.model.BondAndTransferCosts): BondAndTransferCosts {
		// A fixed 0 goes in as the first argument. Bond and transfer fee lists share
		// mapFeeBrackets, and levy lists share mapLevyBrackets. bondCostsEffectiveFrom is the only
		// cost field passed on without a !! check.
		return BondAndTransferCosts(
			0,
			mapFeeBrackets(costs.bondFeeBrackets!!), mapLevyBrackets(costs.bondLevyBrackets!!),
			mapTransferDutyBrackets(costs.transferDutyBrackets!!), mapFeeBrackets(costs.transferFeeBrackets!!), mapLevyBrackets(costs.transferLevyBrackets!!),
			costs.bondApplicationFeesTotal!!, costs.transferApplicationFeesTotal!!,
			costs.bankInitiationFee!!,  costs.bondCostsEffectiveFrom
		)
	}

	private fun mapTransferDutyBrackets(transferDutyBrackets: List<TransferDutyBracket>): List<com.seltazo.core.models.bond.TransferDutyBracket> {
		val transferDutyBrackets1: MutableList<com.seltazo.core.models.bond.TransferDutyBracket> = ArrayList()
		// Keeps the input order with exactly one output per input bracket, so an empty list maps
		// to an empty list.
		transferDutyBrackets.indices.forEach { i ->
			transferDutyBrackets1.add(
				mapTransferDutyBracket(
					transferDutyBrackets[i]
				)
			)
		}
		return transferDutyBrackets1
	}

	private fun mapTransferDutyBracket(bracket: TransferDutyBracket): com.seltazo.core.models.bond.TransferDutyBracket {
		// All three bracket values are required; a null in any of them throws.
		return com.seltazo.core.models.bond.TransferDutyBracket(
			bracket.amount!!, bracket.baseCost!!, bracket.percentage!!
		)
	}

	private fun mapLevyBrackets(levyBrackets: List<LevyBracket>): List<com.seltazo.core.models.bond.LevyBracket> {
		val levyBrackets1: MutableList<com.seltazo.core.models.bond.LevyBracket> = ArrayList()
		levyBrackets.indices.forEach { i ->
			levyBrackets1.add(
				mapLevyBracket(
					levyBrackets[i]
				)
			)
		}
		return levyBrackets1
	}

	private fun mapLevyBracket(bracket: LevyBracket): com.seltazo.core.models.bond.LevyBracket {
		return com.seltazo.core.models.bond.LevyBracket(bracket.amount!!, bracket.levyCost!!)
	}

	private fun mapFeeBrackets(feeBrackets: List<FeeBracket>): List<com.seltazo.core.models.bond.FeeBracket> {
		val feeBrackets1: MutableList<com.seltazo.core.models.bond.FeeBracket> = ArrayList()
		feeBrackets.indices.forEach { i -> feeBrackets1.add(mapFeeBracket(feeBrackets[i])) }
		return feeBrackets1
	}

	private fun mapFeeBracket(bracket: FeeBracket): com.seltazo.core.models.bond.FeeBracket {
		// partAmount is the only optional bracket value and becomes 0.0 when absent; amount,
		// baseCost and partCost must be present.
		return com.seltazo.core.models.bond.FeeBracket(
			bracket.amount!!, bracket.baseCost!!,
			bracket.partCost!!, bracket.partAmount ?: 0.0
		)
	}
}
