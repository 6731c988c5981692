package app.adapters;

/**
 * Base of the items a search suggestion list shows (areas, developers, developments). Written in
 * Java so subclasses read the names as properties (fullName).
 */
public abstract class SearchItem {

    /** The name shown in full; by default the default name. */
    public String getFullName() {
        return getDefaultName();
    }

    /** The plain name of the item. */
    public String getDefaultName() {
        return String.valueOf(this);
    }
}
