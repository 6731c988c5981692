/*
 * Wraps one SavedSearch in a read-only property.
 */
package app.search4

import com.seltazo.core.models.SavedSearch

class SavedSearchHolder(val savedSearch: SavedSearch)
