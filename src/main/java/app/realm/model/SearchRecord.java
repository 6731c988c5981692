/*
 * Read-only view of a search result made up of getters. They return primitive ints and booleans,
 * boxed Integer, Double and Boolean values, a date, a string, five RealmLists and one List.
 */
package app.realm.model;

import io.realm.RealmList;

import java.util.Date;
import java.util.List;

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
    Date getDateAlpha();
    boolean isFlagZeta();
    Double getDoubleAlpha();
    Double getDoubleBeta();
    boolean isFlagEta();
    boolean isFlagTheta();
    Integer getIntegerDelta();
    Integer getIntegerEpsilon();
    Double getDoubleGamma();
    /**
     * The return type is a boxed Boolean, so implementations may return null as a third state
     * alongside true and false.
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
    /**
     * These RealmLists and the List below are raw types, so their element types are not checked at
     * compile time.
     */
    RealmList getListAlpha();
    RealmList getListBeta();
    RealmList getListGamma();
    RealmList getListDelta();
    RealmList getListEpsilon();
    List getValues();
}
