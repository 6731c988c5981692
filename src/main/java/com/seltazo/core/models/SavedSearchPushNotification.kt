/*
 * Minimal ISavedSearch that carries only an id; its search date is always null.
 */
package com.seltazo.core.models

import java.util.Date

class SavedSearchPushNotification(override var id:Int = 0) : ISavedSearch {
    override val searchDate: Date?
        get() = null
}
