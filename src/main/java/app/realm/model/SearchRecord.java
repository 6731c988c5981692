package app.realm.model;

import io.realm.t0_2;

import java.util.Date;
import java.util.List;

/**
 * Read-only accessors. Integer, Double and Boolean returns are boxed and may be null, unlike the
 * int and boolean ones.
 */
public interface SearchRecord {
    int getIntAlpha();
    String getText();
    boolean isFlagAlpha();
    boolean isFlagBeta();
    boolean isFlagGamma();
    Integer getIntegerAlpha();
    Integer getIntegerBeta();
    Integer getIntegerGamma();
    boolean isFlagDelta();
    boolean isFlagEpsilon();
    int getIntBeta();
    Date getSearchDate();
    boolean isFlagZeta();
    Double getDoubleAlpha();
    Double getDoubleBeta();
    boolean isFlagEta();
    boolean isFlagTheta();
    Integer getIntegerDelta();
    Integer getIntegerEpsilon();
    Double getDoubleGamma();
    /**
     * This is Boolean, not boolean, so callers must handle a third, null state.
     */
    Boolean getOptionalFlag();
    Integer getIntegerZeta();
    Integer getIntegerEta();
    boolean isFlagIota();
    boolean isFlagKappa();
    Integer getIntegerTheta();
    boolean isFlagLambda();
    Integer getIntegerIota();
    Integer getIntegerKappa();
    boolean isFlagMu();
    Integer getIntegerLambda();
    int getIntGamma();
    t0_2 getListAlpha();
    t0_2 getListBeta();
    t0_2 getListGamma();
    t0_2 getListDelta();
    t0_2 getListEpsilon();
    List getValues();
}
