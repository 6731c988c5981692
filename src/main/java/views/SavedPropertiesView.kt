package views

/**
 * The saved-properties list as its adapter and the saved screen see it; written from its callers
 * (SavedPropertiesFragment implements it, TabSavedActivity asks it to refresh).
 */
interface SavedPropertiesView {
    fun onRefreshRequested()
}
