/*
 * Runs a bond calculation for one listing and broadcasts the result. The listing's inputs feed a
 * new BondCalculation, the results are written back into the same model, and that model is posted
 * on the default EventBus.
 */
package ralrinia

import org.greenrobot.eventbus.EventBus
import app.search4.ListingValleTiaHolder
import app.viewmodel.BaseViewModel

import com.seltazo.core.models.calculators.BondCalculation
import com.seltazo.core.models.listing.ListingValleTiaModel

class ListingValleTiaViewModel : BaseViewModel() {

    fun calculateListingBond(listingValleTiaModel: ListingValleTiaModel) {
        // A fresh calculator on each call, so nothing carries over from one listing to the next.
        val bondCalculation = BondCalculation()
        bondCalculation.setPurchaseAmount(listingValleTiaModel.purchaseAmount)
        bondCalculation.setDepositAmount(listingValleTiaModel.depositAmount)
        bondCalculation.customInterestRate = listingValleTiaModel.customInterestRate
        bondCalculation.years = listingValleTiaModel.years
        bondCalculation.transferDutyExcluded = listingValleTiaModel.excludeTransferDuty

        val result = bondCalculation.calculate()
        listingValleTiaModel.minGrossMonthlyIncome = result.minimumGross
        listingValleTiaModel.monthlyPayment = result.monthlyPayment
        listingValleTiaModel.totalOnceOffCost = result.totalOnceOffCosts

        EventBus.getDefault().post(ListingValleTiaHolder(listingValleTiaModel))
    }
}
