/*
 * Lists the searches to delete and the searches to add.
 */
package app.search4

class SavedSearchSyncPlan(searchesToDelete: List<*>, searchesToAdd: List<*>) {

    val searchesToDelete: List<*> = searchesToDelete
    val searchesToAdd: List<*> = searchesToAdd

    /**
     * True when either list is non-empty; for example, two empty lists give false.
     */
    fun hasChanges(): Boolean {
        return !searchesToDelete.isEmpty() || !searchesToAdd.isEmpty()
    }
}
