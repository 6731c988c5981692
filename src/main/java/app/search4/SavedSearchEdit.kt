/*
 * Holds a SavedSearch in a private mutable property.
 */
package app.search4

import com.seltazo.core.models.SavedSearch

class SavedSearchEdit(savedSearch: SavedSearch) {
    private var savedSearch: SavedSearch = savedSearch
}
