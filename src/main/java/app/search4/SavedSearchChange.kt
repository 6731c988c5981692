/*
 * Tags a saved-search event with one of four change statuses.
 */
package app.search4

class SavedSearchChange(val status: ChangeStatus) {

    enum class ChangeStatus {
        Added,
        Removed,
        Updated,
        Dismiss
    }
}
