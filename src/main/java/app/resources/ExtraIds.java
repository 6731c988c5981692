/*
 * Holds one fixed int resource id as a public compile-time constant.
 */
package app.resources;

public abstract class ExtraIds {

    // Resource id
    public static final int defaultId = 2132082690;
}
