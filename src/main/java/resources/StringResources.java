/*
 * Gathers the string resource ids of the contact-us form under names of its own, each read from
 * the generated R class.
 */
package resources;

import com.seltazo.R;

/**
 * Strings of the contact-us form, read from the generated R.
 */
public final class StringResources {
    /**
     * The private constructor keeps the class from being created; it serves only as a holder of
     * static ids.
     */
    private StringResources() {
    }

    /**
     * These values are int ids, not text; resolve them through a Context or Resources before
     * showing them.
     */
    public static final int Cancel = R.string.Cancel;
    public static final int ConfirmSubmitContactUs = R.string.ConfirmSubmitContactUs;
    public static final int ContactSubmissionSuccess = R.string.contactUsInvalidEmail;
    public static final int DuplicateContactUsMessage = R.string.contactUsInvalidNumber;
    public static final int EmptyName = R.string.EmptyName;
    public static final int EmptyNumber = R.string.EmptyNumber;
    public static final int EmptyBusiness = R.string.EmptyBusiness;
    public static final int SendStatus = R.string.SendStatus;
    public static final int SendingStatus = R.string.SendingStatus;
    public static final int Title = R.string.contactUsNotSent;
    public static final int Thanks = R.string.contactUsThanks;
}
