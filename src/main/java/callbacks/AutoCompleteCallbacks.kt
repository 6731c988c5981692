package callbacks

/**
 * The screen behind the token box (AutoCompleteFragment); one interface, kept in searchtext.
 */
typealias AutoCompleteCallbacks = searchtext.AutocompleteFragmentView
