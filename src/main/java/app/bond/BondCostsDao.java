package app.bond;

import app.listing.CommissionFees;
import app.listing.LevyFees;
import app.listing.FeeWithRate;
import app.listing.SplitCommissionFees;
import app.listing.SplitLevyFees;
import app.listing.Estimate;
import app.models.BondAndTransferCosts2;

/**
 * Room access to the stored bond and transfer costs. BondCostsDaoImpl implements it.
 */
public interface BondCostsDao {
    BondAndTransferCosts2 getBondAndTransferCosts();
    long insertBondTransferFeeBracket(SplitCommissionFees splitCommissionFees);
    long getBondAndTransferCostsId();
    long insertBondFeeBracket(CommissionFees commissionFees);
    long insertBondTransferDutyBracket(FeeWithRate feeWithRate);
    long insertBondAndTransferCostsEntity(Estimate estimate);
    long insertBondLevyBracket(LevyFees levyFees);
    long insertBondAndTransferCosts(BondAndTransferCosts2 value);
    long insertBondTransferLevyBracket(SplitLevyFees splitLevyFees);
}
