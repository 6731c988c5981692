/*
 * Re-exports plural resource ids from the generated R class; each goes to
 * Resources.getQuantityString with a count, which picks the locale's quantity form, plus any
 * format arguments the string expects.
 */
package app.resources;

import com.seltazo.R;

/**
 * Quantity strings of the app, read from the generated R.
 */
public final class PluralRes {
    private PluralRes() {
    }

    /**
     * The uppercase names match their R.plurals entries.
     */
    public static final int BATHROOMS = R.plurals.BATHROOMS;
    public static final int BEDROOMS = R.plurals.BEDROOMS;
    public static final int developmentContacts = R.plurals.developmentContacts;
    public static final int listingContacts = R.plurals.listingContacts;
    public static final int locationItems = R.plurals.locationItems;
    public static final int privateListingContact = R.plurals.privateListingContact;
    public static final int privateListingContactTypeOne = R.plurals.privateListingContactTypeOne;
    public static final int resultsCount = R.plurals.resultsCount;
}
